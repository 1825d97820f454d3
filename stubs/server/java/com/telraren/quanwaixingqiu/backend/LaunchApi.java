// Stand-in for the app's HTTP backend (not available here): the launch area. Guide pages, the splash
// advert and contributed adverts, config texts (agreements, rules, prices), the matching config,
// popular hobby tags, file uploads (kept in memory and served at the returned path), invite codes
// and one-key login. Seed (seed-launch.json): "guidePages" (url, sort, del 1 = removed),
// "commercials" (image, jumpLink, userId of who contributed it, status 0 waiting for review /
// 1 shown), "configs" (configName, configValue), "files" (seeded images, see Backend.putFile).
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LaunchApi {

    private final Backend b;
    /** The advert shown next: the approved ones take turns. */
    private int adTurn;
    private long uploads;

    LaunchApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-launch.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String api = Backend.API;
        b.openRoute(api + "/guidepage/queryListByDel", this::guidePages);
        b.openRoute(api + "/commerical/gainCommercial", this::gainCommercial);
        b.route(api + "/commerical/addCommerical", this::addCommerical);
        b.openRoute(api + "/config/queryConfigByName", this::configByName);
        b.route(api + "/config/queryMatchingConfig", req -> Reply.ok(MatchingApi.matchingConfig(b, req.user())));
        b.route(api + "/hobby/popularHobbyList", this::popularHobbies);
        b.route(api + "/common/fileUploadAli", this::upload);
        b.route(api + "/common/batchFileUploadAli", this::batchUpload);
        b.route(api + "/user/bindInviteCode", this::bindInviteCode);
        b.openRoute(api + "/user/phoneOneLogin", req -> Reply.fail("本机号码认证失败，请使用密码或验证码登录"));
    }

    /** The guide pages not removed, in their order: [{url}]. */
    private Reply guidePages(Request req) {
        List<Map<String, Object>> pages = new ArrayList<>();
        for (Map<String, Object> p : b.table("guidePages")) {
            if (num(p.get("del")) == 0) {
                pages.add(p);
            }
        }
        pages.sort(Comparator.comparingInt(p -> num(p.get("sort"))));
        return Reply.ok(pages);
    }

    /** One approved advert {image, jumpLink}, the next in turn; null data when there is none. */
    private Reply gainCommercial(Request req) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> ad : b.table("commercials")) {
            if (num(ad.get("status")) == 1) {
                shown.add(ad);
            }
        }
        if (shown.isEmpty()) {
            return Reply.ok(null);
        }
        return Reply.ok(shown.get(adTurn++ % shown.size()));
    }

    /** image (an uploaded path), jumpLink (optional, http/https): waits for review before it is shown. */
    private Reply addCommerical(Request req) {
        String image = req.param("image", "").trim();
        String link = req.param("jumpLink", "").trim();
        if (image.isEmpty()) {
            return Reply.fail("请选择启动页图片");
        }
        if (!link.isEmpty() && !link.matches("https?://\\S+")) {
            return Reply.fail("请输入正确的链接地址");
        }
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", String.valueOf(b.nextId("commercials")));
        ad.put("userId", req.userId());
        ad.put("image", image);
        ad.put("jumpLink", link);
        ad.put("status", 0);
        ad.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.table("commercials").add(ad);
        return Reply.ok("提交成功，审核通过后展示", null);
    }

    /** configName: its text (HTML) or number, as a string. */
    private Reply configByName(Request req) {
        Map<String, Object> config = b.find("configs", "configName", req.param("configName"));
        if (config == null) {
            return Reply.fail("配置不存在");
        }
        return Reply.ok(String.valueOf(config.get("configValue")));
    }

    /**
     * num: the most chosen hobby tags first (by how many users have them), platform tags and the
     * users' own tags that passed review: {rows: [{id, tagName}]}.
     */
    private Reply popularHobbies(Request req) {
        Map<String, Integer> chosen = new HashMap<>();
        for (Map<String, Object> user : b.table("users")) {
            for (String id : String.valueOf(user.get("hobbyIds")).split(",")) {
                chosen.merge(id.trim(), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> h : b.table("hobbies")) {
            if (h.get("userId") == null || num(h.get("status")) == 2) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", String.valueOf(h.get("id")));
                tag.put("tagName", h.get("tagName"));
                tags.add(tag);
            }
        }
        tags.sort(Comparator.comparingInt((Map<String, Object> t) -> -chosen.getOrDefault(t.get("id"), 0))
                .thenComparingLong(t -> Long.parseLong(String.valueOf(t.get("id")))));
        int max = Math.max(0, req.intParam("num", 20));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", tags.size());
        data.put("rows", tags.subList(0, Math.min(max, tags.size())));
        return Reply.ok(data);
    }

    /** file: {url: the path it is served at}. */
    private Reply upload(Request req) {
        List<Request.Upload> files = req.files("file");
        if (files.isEmpty()) {
            return Reply.fail("请选择文件");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store(req, files.get(0)));
        return Reply.ok("上传成功", data);
    }

    /** files: [the paths they are served at], in order. */
    private Reply batchUpload(Request req) {
        List<Request.Upload> files = req.files("files");
        if (files.isEmpty()) {
            return Reply.fail("请选择文件");
        }
        List<String> urls = new ArrayList<>();
        for (Request.Upload file : files) {
            urls.add(store(req, file));
        }
        return Reply.ok("上传成功", urls);
    }

    private String store(Request req, Request.Upload file) {
        String name = file.filename == null ? "" : file.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        String path = "/files/upload/" + req.userId() + "/" + (++uploads) + ext;
        String type = file.contentType;
        if (type == null || type.startsWith("application/octet-stream")) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        b.putFile(path, new Request.Upload(name, type, file.bytes));
        return path;
    }

    /** inviteCode: another user's shareCode, bound once; kept as the user's inviteCode. */
    private Reply bindInviteCode(Request req) {
        Map<String, Object> user = req.user();
        String code = req.param("inviteCode", "").trim();
        if (code.isEmpty()) {
            return Reply.fail("请输入邀请码");
        }
        if (!String.valueOf(user.get("inviteCode") == null ? "" : user.get("inviteCode")).isEmpty()) {
            return Reply.fail("已绑定过邀请码");
        }
        if (code.equalsIgnoreCase(String.valueOf(user.get("shareCode")))) {
            return Reply.fail("不能填写自己的邀请码");
        }
        Map<String, Object> inviter = b.inviter(code);
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        user.put("inviteCode", inviter.get("shareCode"));
        return Reply.ok("绑定成功", null);
    }

    private static int num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
