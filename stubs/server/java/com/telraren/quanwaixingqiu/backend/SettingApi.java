// Stand-in for the app's HTTP backend (not available here): the settings area. Changing the
// password (with the old one, or after the bound phone's SMS check), changing the bound phone, the
// match gender filter, the block-contacts switch, account cancellation (a cancelled account can't
// log in, see AccountApi), the help list and feedback. Seed: seed-setting.json.
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SettingApi {

    private final Backend b;

    SettingApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-setting.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.route(Backend.API + "/user/changePwd", this::changePwd);
        b.route(Backend.API + "/user/changeMobile", this::changeMobile);
        b.route(Backend.API + "/user/matchFilter", this::matchFilter);
        b.route(Backend.API + "/user/blockContactSwitch", this::blockContactSwitch);
        b.route(Backend.API + "/user/getCancelApplyStatus", req -> Reply.ok(isCancelled(b, req.userId()) ? 1 : 0));
        b.route(Backend.API + "/user/cancelApply", this::cancelApply);
        b.route(Backend.API + "/feedback/queryFeedbackType", req -> Reply.ok(b.table("feedbackTypes")));
        b.route(Backend.API + "/feedback/addFeedback", this::addFeedback);
        b.route(Backend.API + "/feedback/queryFeedbackList", this::queryFeedbackList);
        b.openRoute(Backend.API + "/help/queryHelpList", req -> Reply.ok(b.table("helpList")));
    }

    /** Whether the user applied for cancellation (table "cancelApplies"). */
    static boolean isCancelled(Backend b, Object userId) {
        return b.find("cancelApplies", "userId", userId) != null;
    }

    /**
     * newPwd, confirmNewPwd, type: 1 with oldPwd; 2 after the bound phone's code passed
     * sms/checkSend (the code is used up).
     */
    private Reply changePwd(Request req) {
        String newPwd = req.param("newPwd");
        if (newPwd == null || !newPwd.matches("[A-Za-z0-9]{6,12}")) {
            return Reply.fail("请输入密码(6~12位字母+数字)");
        }
        if (!newPwd.equals(req.param("confirmNewPwd"))) {
            return Reply.fail("密码不一致");
        }
        String id = req.userId();
        int type = req.intParam("type", 0);
        if (type == 1) {
            String old = b.password(id);
            if (old == null || !old.equals(req.param("oldPwd"))) {
                return Reply.fail("原密码错误");
            }
        } else if (type != 2) {
            return Reply.fail("参数错误");
        } else if (!b.smsChecked(String.valueOf(req.user().get("mobile")), true)) {
            return Reply.fail("请先验证手机号");
        }
        b.setPassword(id, newPwd);
        return Reply.ok("修改成功", null);
    }

    /** mobile (the new one), captcha sent to it; the bound phone's code must have passed sms/checkSend. */
    private Reply changeMobile(Request req) {
        String mobile = req.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (b.find("users", "mobile", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        String bound = String.valueOf(req.user().get("mobile"));
        if (!b.smsChecked(bound, false)) {
            return Reply.fail("请先验证原手机号");
        }
        if (!b.checkSms(mobile, req.param("captcha"), true)) {
            return Reply.fail("验证码错误");
        }
        b.smsChecked(bound, true);
        req.user().put("mobile", mobile);
        return Reply.ok("修改成功", null);
    }

    /** type: 0 any, 1 men, 2 women. */
    private Reply matchFilter(Request req) {
        int type = req.intParam("type", -1);
        if (type < 0 || type > 2) {
            return Reply.fail("参数错误");
        }
        req.user().put("matchFilter", type);
        return Reply.ok("修改成功", null);
    }

    /** isBlockContact: 1 on, 0 off. */
    private Reply blockContactSwitch(Request req) {
        int on = req.intParam("isBlockContact", -1);
        if (on != 0 && on != 1) {
            return Reply.fail("参数错误");
        }
        req.user().put("isBlockContact", on);
        return Reply.ok("设置成功", null);
    }

    /** reason. */
    private Reply cancelApply(Request req) {
        if (isCancelled(b, req.userId())) {
            return Reply.fail("已提交过注销申请");
        }
        String reason = req.param("reason", "").trim();
        if (reason.isEmpty()) {
            return Reply.fail("请选择注销原因");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(b.nextId("cancelApplies")));
        row.put("userId", req.userId());
        row.put("reason", reason);
        row.put("createTime", now());
        b.table("cancelApplies").add(row);
        return Reply.ok("注销申请已提交", null);
    }

    /** type (a value of feedbackTypes), content, contactWay, image (comma-joined urls, optional). */
    private Reply addFeedback(Request req) {
        if (b.find("feedbackTypes", "value", req.param("type")) == null) {
            return Reply.fail("请选择反馈类型");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        String contactWay = req.param("contactWay", "").trim();
        if (contactWay.isEmpty()) {
            return Reply.fail("请输入联系方式");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(b.nextId("feedbacks")));
        row.put("userId", req.userId());
        row.put("type", req.param("type"));
        row.put("content", content);
        row.put("contactWay", contactWay);
        row.put("image", req.param("image", ""));
        row.put("createTime", now());
        row.put("handleContent", "");
        b.table("feedbacks").add(row);
        return Reply.ok("提交成功", null);
    }

    /** The user's feedback, newest first, a page of pageNum/pageSize; type as its text. */
    private Reply queryFeedbackList(Request req) {
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = b.table("feedbacks");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> row = all.get(i);
            if (req.userId().equals(row.get("userId"))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                Map<String, Object> type = b.find("feedbackTypes", "value", row.get("type"));
                item.put("type", type == null ? row.get("type") : type.get("text"));
                item.put("avatar", req.user().get("avatar"));
                mine.add(item);
            }
        }
        return Reply.ok(Backend.slice(mine, req));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
