// Stand-in for the app's HTTP backend (not available here): the account area. SMS codes, register,
// password and SMS-code login, forgotten password, the user's own details and profile edits.
// A user is a row of table "users" with the fields of UserInfo.UserVoBean; login replies
// {"token": ..., "userVo": user} (UserInfo).
package com.telraren.quanwaixingqiu.backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {

    private final Backend b;

    AccountApi(Backend b) {
        this.b = b;
        b.openRoute(Backend.API + "/sms/aliSend", this::aliSend);
        b.openRoute(Backend.API + "/sms/checkSend", this::checkSend);
        b.openRoute(Backend.API + "/user/register", this::register);
        b.openRoute(Backend.API + "/user/login", this::login);
        b.openRoute(Backend.API + "/user/loginForCaptcha", this::loginForCaptcha);
        b.openRoute(Backend.API + "/user/forgetPwd", this::forgetPwd);
        b.route(Backend.API + "/personCenter/personalDetails", req -> {
            req.user().put("messageNum", MineApi.unreadCount(b, req.userId()));
            return Reply.ok(req.user());
        });
        b.route(Backend.API + "/user/improveInformation", this::improveInformation);
    }

    /** mobile, event: register/changePhone need a new number; changePwd/verifyPhone/forgetPwd a known one. */
    private Reply aliSend(Request req) {
        String mobile = req.param("mobile");
        String event = req.param("event", "");
        if (!isMobile(mobile)) {
            return Reply.fail("请输入正确的手机号");
        }
        boolean known = b.find("users", "mobile", mobile) != null;
        if (known && ("register".equals(event) || "changePhone".equals(event))) {
            return Reply.fail("该手机号已注册");
        }
        if (!known && ("changePwd".equals(event) || "verifyPhone".equals(event) || "forgetPwd".equals(event))) {
            return Reply.fail("该手机号未注册");
        }
        b.sendSms(mobile, event);
        return Reply.ok("验证码已发送", null);
    }

    /** mobile, captcha: checks the code without using it up. */
    private Reply checkSend(Request req) {
        if (!b.checkSms(req.param("mobile"), req.param("captcha"), false)) {
            return Reply.fail("验证码错误");
        }
        return Reply.ok("验证成功", null);
    }

    /** mobile, password, captcha; inviteCode optional. */
    private Reply register(Request req) {
        String mobile = req.param("mobile");
        String password = req.param("password");
        if (!isMobile(mobile)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!isPassword(password)) {
            return Reply.fail("请输入密码(6~12位字母+数字)");
        }
        if (b.find("users", "mobile", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        // An invite code, when given, is another user's shareCode and is kept as the inviteCode.
        String inviteCode = req.param("inviteCode", "").trim();
        Map<String, Object> inviter = inviteCode.isEmpty() ? null : b.inviter(inviteCode);
        if (!inviteCode.isEmpty() && inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (!b.checkSms(mobile, req.param("captcha"), true)) {
            return Reply.fail("验证码错误");
        }
        Map<String, Object> user = newUser(mobile);
        if (inviter != null) {
            user.put("inviteCode", inviter.get("shareCode"));
        }
        b.setPassword(String.valueOf(user.get("id")), password);
        return Reply.ok("注册成功", session(user));
    }

    /** mobile, password. */
    private Reply login(Request req) {
        Map<String, Object> user = b.find("users", "mobile", req.param("mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String password = b.password(String.valueOf(user.get("id")));
        if (password == null || !password.equals(req.param("password"))) {
            return Reply.fail("账号或密码错误");
        }
        if (SettingApi.isCancelled(b, user.get("id"))) {
            return Reply.fail("该账号已注销");
        }
        return Reply.ok("登录成功", session(user));
    }

    /** mobile, captcha; an unknown number becomes a new user without password. */
    private Reply loginForCaptcha(Request req) {
        String mobile = req.param("mobile");
        if (!isMobile(mobile)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!b.checkSms(mobile, req.param("captcha"), true)) {
            return Reply.fail("验证码错误");
        }
        Map<String, Object> user = b.find("users", "mobile", mobile);
        if (user != null && SettingApi.isCancelled(b, user.get("id"))) {
            return Reply.fail("该账号已注销");
        }
        return Reply.ok("登录成功", session(user != null ? user : newUser(mobile)));
    }

    /** mobile, captcha, password (the new one). */
    private Reply forgetPwd(Request req) {
        String mobile = req.param("mobile");
        Map<String, Object> user = b.find("users", "mobile", mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!isPassword(req.param("password"))) {
            return Reply.fail("请输入密码(6~12位字母+数字)");
        }
        if (!b.checkSms(mobile, req.param("captcha"), true)) {
            return Reply.fail("验证码错误");
        }
        b.setPassword(String.valueOf(user.get("id")), req.param("password"));
        return Reply.ok("密码修改成功", null);
    }

    /**
     * Any of avatar, nickname, birthday (yyyy-MM-dd, sets userAge), city, sex (1 man, 0 woman; sets
     * isGender = 1, after which another sex is refused), hobbyIds (comma-separated ids of table
     * "hobbies", sets hobbyNames). A nickname another user has is refused with code 9.
     */
    private Reply improveInformation(Request req) {
        Map<String, Object> user = req.user();
        if (req.param("sex") != null && MineApi.num(user.get("isGender")) == 1
                && req.intParam("sex", 0) != MineApi.num(user.get("sex"))) {
            return Reply.fail("性别设置后不可修改");
        }
        String nickname = req.param("nickname");
        if (nickname != null) {
            Map<String, Object> other = b.find("users", "nickname", nickname);
            if (!nickname.isEmpty() && other != null && other != user) {
                return Reply.fail(9, "该昵称已被使用");
            }
            user.put("nickname", nickname);
        }
        if (req.param("avatar") != null) {
            user.put("avatar", req.param("avatar"));
        }
        if (req.param("city") != null) {
            user.put("city", req.param("city"));
        }
        if (req.param("sex") != null) {
            user.put("sex", req.intParam("sex", 0));
            user.put("isGender", 1);
        }
        String birthday = req.param("birthday");
        if (birthday != null) {
            user.put("birthday", birthday);
            user.put("userAge", age(birthday));
        }
        String hobbyIds = req.param("hobbyIds");
        if (hobbyIds != null) {
            StringBuilder names = new StringBuilder();
            for (String id : hobbyIds.split(",")) {
                Map<String, Object> hobby = b.find("hobbies", "id", id.trim());
                if (hobby != null) {
                    names.append(names.length() > 0 ? "," : "").append(hobby.get("tagName"));
                }
            }
            user.put("hobbyIds", hobbyIds);
            user.put("hobbyNames", names.toString());
        }
        return Reply.ok("保存成功", null);
    }

    /** {"token", "userVo"}: UserInfo, with a fresh token. */
    private Map<String, Object> session(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("token", b.issueToken(String.valueOf(user.get("id"))));
        info.put("userVo", user);
        return info;
    }

    /** A user from the seed's "newUser" defaults (not VIP, the seed's coins). */
    private Map<String, Object> newUser(String mobile) {
        Map<String, Object> user = new LinkedHashMap<>();
        Object defaults = b.value("newUser");
        if (defaults instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) defaults).entrySet()) {
                user.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        long id = Math.max(b.nextId("users"), 10001);
        user.put("id", String.valueOf(id));
        user.put("userNo", id);
        user.put("mobile", mobile);
        user.put("shareCode", "QW" + id);
        user.put("userSig", "sig-" + id);
        user.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.table("users").add(user);
        return user;
    }

    private static int age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(0, age);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,12}");
    }
}
