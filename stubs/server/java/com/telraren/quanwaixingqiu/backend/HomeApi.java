// Stand-in for the app's HTTP backend (not available here): the home area. Banner, the five
// ability scores, real-name verification, professional certification with its job tags, and the
// activity missions. Seed: seed-home.json.
//
// Scores (0..10) follow the user's stored state: real name 10 when verified (isCertification 1),
// 5 after an attempt that did not pass, else 0; professional 10 once a certification passed review;
// AI privilege one point per moment published (table "moments"); activity one point per daily
// mission done today (activityMissions, each counting the user's rows of another area's table);
// credibility kept per user (credibilityNum: 10 from the start, as the rule text says, less 1 for each
// confirmed report or violation; nothing here confirms reports yet, so it stays as stored).
// A certification row (table "occupaCertifications") has the fields of the review list
// (ExamineListBean): auditStatus 1 under review, 2 passed, 3 refused with reasonsRejection; the
// admin review sets them. A change of a passed certification costs the coins of config
// occupaCertificaGold (LaunchApi's "configs").
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class HomeApi {

    private final Backend b;

    HomeApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-home.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.openRoute(Backend.API + "/banner/bannerList", req -> Reply.ok(Backend.page(b.table("homeBanners"), req)));
        b.route(Backend.API + "/user/authenticaInfo", req -> Reply.ok(authenticaInfo(req.user())));
        b.route(Backend.API + "/personCenter/gainCertifyId", this::gainCertifyId);
        b.route(Backend.API + "/user/realAuthentica", this::realAuthentica);
        b.openRoute(Backend.API + "/careerTags/queryCareerTagsList", req -> Reply.ok(careerTagsList()));
        b.route(Backend.API + "/occupa/gainCertificationStatus", this::certificationStatus);
        b.route(Backend.API + "/occupa/modifyWindow", this::modifyWindow);
        b.route(Backend.API + "/occupa/addCommerical", this::addCommerical);
        b.openRoute(Backend.API + "/mission/queryMissionList", req -> Reply.ok(missionList()));
        b.route(Backend.API + "/mission/queryMyMissionList", req -> Reply.ok(myMissions(req.user())));
    }

    // ---------------------------------------------------------------- scores

    /** AuthenticaInfoBean of the user. */
    private Map<String, Object> authenticaInfo(Map<String, Object> user) {
        String uid = String.valueOf(user.get("id"));
        Map<String, Object> passed = latest(uid, 2);
        int signIns = count("signIns", uid, "");
        int activity = 0;
        for (Map<String, Object> mission : myMissions(user)) {
            Map<String, Object> m = b.find("activityMissions", "id", mission.get("id"));
            if ((int) mission.get("compNum") >= intOf(m.get("times"))) {
                activity += intOf(m.get("activityNum"));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", uid);
        info.put("userId", uid);
        info.put("realVerification", intOf(user.get("isCertification")) == 1 ? 10
                : b.find("realNameCertifies", "userId", uid) != null ? 5 : 0);
        info.put("aiPrivilege", Math.min(10, count("moments", uid, "")));
        info.put("activityNum", Math.min(10, activity));
        info.put("credibilityNum", credibility(user));
        info.put("signaturesNum", signIns);
        info.put("professionalCertification", passed != null || intOf(user.get("isProfessional")) == 1 ? 10 : 0);
        info.put("popWindow", passed == null ? 0 : intOf(passed.get("popWindow")));
        info.put("seenNum", intOf(user.get("seenNum")));
        info.put("fansNum", intOf(user.get("fansNum")));
        info.put("followingNum", intOf(user.get("followingNum")));
        info.put("delFlag", 0);
        info.put("createTime", user.get("createTime"));
        return info;
    }

    /** The user's stored credibility; a user the seed gives none starts at 10. */
    private static int credibility(Map<String, Object> user) {
        user.putIfAbsent("credibilityNum", 10L);
        return intOf(user.get("credibilityNum"));
    }

    // ---------------------------------------------------------------- real name

    /**
     * realName, idCard, metaInfo: starts a face check (kept in "realNameCertifies", with the name
     * and ID number, which stay out of the user row) and answers its certifyId; the app then runs the face check and, when it passed, calls realAuthentica.
     */
    private Reply gainCertifyId(Request req) {
        Map<String, Object> user = req.user();
        String realName = req.param("realName", "").trim();
        String idCard = req.param("idCard", "").trim().toUpperCase();
        if (intOf(user.get("isCertification")) == 1) {
            return Reply.fail("已经完成实名认证");
        }
        if (realName.isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return Reply.fail("请输入正确的身份证号");
        }
        for (Map<String, Object> other : b.table("realNameCertifies")) {
            if (idCard.equals(other.get("idCard")) && Boolean.TRUE.equals(other.get("passed"))) {
                return Reply.fail("该身份证号已完成实名认证");
            }
        }
        Map<String, Object> certify = new LinkedHashMap<>();
        certify.put("certifyId", UUID.randomUUID().toString().replace("-", ""));
        certify.put("userId", user.get("id"));
        certify.put("realName", realName);
        certify.put("idCard", idCard);
        certify.put("passed", false);
        certify.put("createTime", now());
        b.table("realNameCertifies").add(certify);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("certifyId", certify.get("certifyId"));
        return Reply.ok(data);
    }

    /** certifyId of the user's face check that passed: the user is verified. */
    private Reply realAuthentica(Request req) {
        Map<String, Object> certify = b.find("realNameCertifies", "certifyId", req.param("certifyId"));
        if (certify == null || !String.valueOf(certify.get("userId")).equals(req.userId())) {
            return Reply.fail("认证信息不存在，请重新认证");
        }
        certify.put("passed", true);
        req.user().put("isCertification", 1);
        return Reply.ok("实名认证成功", null);
    }

    // ---------------------------------------------------------------- professional

    /** [{parentId, parentName, careerTagsVOList: [{tagsId, tagsName}]}] of the approved tags. */
    private List<Map<String, Object>> careerTagsList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> type : b.table("careerTypes")) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> tag : b.table("careerTags")) {
                if (String.valueOf(tag.get("parentId")).equals(String.valueOf(type.get("parentId")))) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("tagsId", tag.get("tagsId"));
                    t.put("tagsName", tag.get("tagsName"));
                    tags.add(t);
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("parentId", type.get("parentId"));
            group.put("parentName", type.get("parentName"));
            group.put("careerTagsVOList", tags);
            list.add(group);
        }
        return list;
    }

    /** {auditStatus, reasonsRejection} of the user's latest certification; 0 when none. */
    private Reply certificationStatus(Request req) {
        Map<String, Object> last = latest(req.userId(), -1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auditStatus", last == null ? 0 : intOf(last.get("auditStatus")));
        data.put("reasonsRejection", last == null ? "" : last.get("reasonsRejection"));
        return Reply.ok(data);
    }

    /** The first-pass popup was shown: popWindow 1 on the passed certification. */
    private Reply modifyWindow(Request req) {
        Map<String, Object> passed = latest(req.userId(), 2);
        if (passed == null) {
            return Reply.fail("暂无职业认证");
        }
        passed.put("popWindow", 1);
        return Reply.ok(null);
    }

    /**
     * occupaId (an approved tag) or parentId + tagName (a new tag, reviewed with it), documents,
     * environment (comma-joined image URLs). Needs real-name verification and no certification
     * under review; changing a passed one costs occupaCertificaGold coins, taken only when the
     * user has them. Stored as under review (auditStatus 1).
     */
    private Reply addCommerical(Request req) {
        Map<String, Object> user = req.user();
        String uid = req.userId();
        if (intOf(user.get("isCertification")) != 1) {
            return Reply.fail("职业认证需实名认证,请先实名认证");
        }
        Map<String, Object> last = latest(uid, -1);
        if (last != null && intOf(last.get("auditStatus")) == 1) {
            return Reply.fail("职业认证审核中，请耐心等待");
        }
        String occupaId = req.param("occupaId", "");
        String parentId = req.param("parentId", "");
        String tagName = req.param("tagName", "").trim();
        Map<String, Object> tag = occupaId.isEmpty() ? null : b.find("careerTags", "tagsId", occupaId);
        if (tag != null) {
            tagName = String.valueOf(tag.get("tagsName"));
            parentId = String.valueOf(tag.get("parentId"));
        } else if (!occupaId.isEmpty() || tagName.isEmpty() || b.find("careerTypes", "parentId", parentId) == null) {
            return Reply.fail("请选择职业");
        }
        String documents = req.param("documents", "");
        String environment = req.param("environment", "");
        if (documents.isEmpty()) {
            return Reply.fail("请上传工牌/学生证/其他证件");
        }
        if (environment.isEmpty()) {
            return Reply.fail("请上传工作环境/学习环境");
        }
        int price = 0;
        if (latest(uid, 2) != null) {
            Map<String, Object> config = b.find("configs", "configName", "occupaCertificaGold");
            price = config == null ? 0 : intOf(config.get("configValue"));
            if (intOf(user.get("gold")) < price) {
                return Reply.fail("金币不足");
            }
            user.put("gold", intOf(user.get("gold")) - price);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(b.nextId("occupaCertifications")));
        row.put("userId", uid);
        row.put("nickname", user.get("nickname"));
        row.put("avatar", user.get("avatar"));
        row.put("occupaId", tag == null ? "" : occupaId);
        row.put("parentId", parentId);
        row.put("tagName", tagName);
        row.put("tagStatus", tag == null ? 1 : 0);
        row.put("documents", documents);
        row.put("environment", environment);
        row.put("goldNum", price);
        row.put("auditStatus", 1);
        row.put("auditTime", "");
        row.put("reasonsRejection", "");
        row.put("popWindow", 0);
        row.put("createTime", now());
        b.table("occupaCertifications").add(row);
        return Reply.ok("提交成功", null);
    }

    /** The user's latest certification with that auditStatus (-1: any). */
    private Map<String, Object> latest(String uid, int status) {
        Map<String, Object> found = null;
        for (Map<String, Object> row : b.table("occupaCertifications")) {
            if (String.valueOf(row.get("userId")).equals(uid)
                    && (status < 0 || intOf(row.get("auditStatus")) == status)) {
                found = row;
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- missions

    /** ActivityPageBean rows: id, missionName, sort, times, activityNum. */
    private List<Map<String, Object>> missionList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : b.table("activityMissions")) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"id", "missionName", "sort", "times", "activityNum"}) {
                row.put(key, m.get(key));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * MissionModel rows {id, compNum}: how often the user did each daily mission today, up to its
     * times. A mission counts the user's rows of its countTable (by userId) created today; one
     * without is the login mission, done by being signed in.
     */
    private List<Map<String, Object>> myMissions(Map<String, Object> user) {
        String uid = String.valueOf(user.get("id"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : b.table("activityMissions")) {
            Object table = m.get("countTable");
            int done = table == null ? 1 : count(String.valueOf(table), uid, today);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.get("id"));
            row.put("compNum", Math.min(done, intOf(m.get("times"))));
            list.add(row);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /** Rows of the table whose userId is the user's and whose createTime starts with day. */
    private int count(String table, String uid, String day) {
        int n = 0;
        for (Map<String, Object> row : b.table(table)) {
            if (uid.equals(String.valueOf(row.get("userId"))) && String.valueOf(row.get("createTime")).startsWith(day)) {
                n++;
            }
        }
        return n;
    }

    private static int intOf(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
