/*
 * Part of the backend stand-in (see BackendServer): the company and personal drive. One
 * collection "driveFiles" holds the folders (dir true) and the files and notes of both drives,
 * each with its parentId (0 at the top); a file carries its stored file as "metaEO" (from
 * "fileMetas"), whose url the stand-in serves for download. Personal items belong to the user
 * who made them. Uploads become new stored files; favourites live in "favorites".
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class DriveRoutes {
    private static final String P = "/rest/au/netFile/";
    private static final String FILES = "driveFiles";
    private static final String METAS = "fileMetas";
    private static final String HOST = "http://203.0.113.10:9080";

    static void register(BackendServer s) {
        serveSeededFiles(s);
        s.route(P + "file/directory/listDirAndFile", req -> list(s, req));
        s.route(P + "file/directory/save", req -> {
            if (blank(req.param("name"))) {
                return BackendServer.fail("请填写name");
            }
            JSONObject item = s.find(FILES, req.param("id"));
            if (item != null) {
                item.put("name", req.param("name"));
                item.put("updateTime", now());
                return BackendServer.entity(item);
            }
            item = newItem(s, req, req.param("name"), longParam(req, "parentId"));
            item.put("dir", true);
            return BackendServer.entity(item);
        });
        s.route(P + "file/file/save", req -> {
            if (blank(req.param("name"))) {
                return BackendServer.fail("请填写name");
            }
            JSONObject item = s.find(FILES, req.param("id"));
            if (item != null) {
                item.put("name", req.param("name"));
                item.put("updateTime", now());
                return BackendServer.entity(item);
            }
            JSONObject meta = s.find(METAS, req.param("fileMetaId"));
            if (meta == null) {
                return BackendServer.fail("文件不存在");
            }
            return BackendServer.entity(fileItem(s, req, req.param("name"), meta));
        });
        s.route(P + "file/file/saveNote", req -> {
            if (blank(req.param("name"))) {
                return BackendServer.fail("请填写标题");
            }
            JSONObject item = s.find(FILES, req.param("id"));
            if (item == null) {
                item = newItem(s, req, req.param("name"), longParam(req, "directoryId"));
                item.put("dir", false);
                item.put("type", "NOTE");
            }
            // 列表按 metaEO 打开文件，笔记的 metaEO 只有名称和类型
            JSONObject noteMeta = new JSONObject(true);
            noteMeta.put("name", req.param("name"));
            noteMeta.put("sourceExtension", "note");
            item.put("metaEO", noteMeta);
            item.put("name", req.param("name"));
            item.put("content", req.param("content"));
            item.put("updateTime", now());
            return BackendServer.entity(item);
        });
        s.route(P + "file/file/checkFileExists", req -> {
            // 同样内容的文件已存过：直接记进目录，不必再传
            for (JSONObject meta : s.where(METAS, "md5", req.param("md5"))) {
                if (!blank(req.param("md5"))) {
                    fileItem(s, req, req.param("name"), meta);
                    return BackendServer.entity(meta);
                }
            }
            return BackendServer.ok();
        });
        s.route(P + "file/file/uploadFile", req -> upload(s, req));
        s.route(P + "file/directory/deleteDirsAndFiles", req -> {
            // 企业盘里别人建的文件和文件夹不能删
            for (String id : ids(req.param("delIds"))) {
                JSONObject item = s.find(FILES, id);
                if (item != null && item.getIntValue("isCompany") == 1
                        && !String.valueOf(item.get("userId")).equals(String.valueOf(req.user.get("id")))) {
                    return BackendServer.fail("只能删除自己创建的文件");
                }
            }
            for (String id : ids(req.param("delIds"))) {
                delete(s, id);
            }
            return BackendServer.ok();
        });
        s.route(P + "file/directory/removeTo", req -> {
            for (String id : ids(req.param("fromIds"))) {
                JSONObject item = s.find(FILES, id);
                if (item != null) {
                    item.put("parentId", longParam(req, "toDirId"));
                }
            }
            return BackendServer.ok();
        });
        s.route(P + "share/fileShareRecord/getShareData", req -> {
            JSONObject item = s.find(FILES, req.param("id"));
            if (item == null) {
                return BackendServer.fail("文件不存在");
            }
            JSONObject share = new JSONObject(true);
            share.put("fileId", item.get("id"));
            share.put("name", item.get("name"));
            JSONObject meta = item.getJSONObject("metaEO");
            share.put("url", meta == null ? null : meta.get("url"));
            return BackendServer.entity(share);
        });
        // 收藏
        s.route(P + "file/favorite/save", req -> {
            JSONObject item = s.find(FILES, req.param("fileId"));
            if (item == null) {
                return BackendServer.fail("文件不存在");
            }
            if (s.where("favorites", "userId", req.user.get("id"), "fileId", item.get("id")).isEmpty()) {
                JSONObject favorite = new JSONObject(true);
                favorite.put("id", s.newId());
                favorite.put("userId", req.user.get("id"));
                favorite.put("fileId", item.get("id"));
                s.collection("favorites").add(favorite);
            }
            return BackendServer.ok();
        });
        s.route(P + "file/favorite/list", req -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject favorite : s.where("favorites", "userId", req.user.get("id"))) {
                JSONObject item = s.find(FILES, favorite.get("fileId"));
                if (item != null) {
                    JSONObject out = (JSONObject) item.clone();
                    out.put("id", favorite.get("id"));
                    out.put("fileId", item.get("id"));
                    items.add(out);
                }
            }
            JSONObject reply = BackendServer.ok();
            reply.put("list", items);
            return reply;
        });
        s.route(P + "file/favorite/delete/(\\d+)", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            s.collection("favorites").remove(s.find("favorites", id));
            return BackendServer.ok();
        });
    }

    /** The items of a folder of the company drive, or of the user's personal drive, sorted as asked (folders first). */
    private static JSONObject list(BackendServer s, BackendServer.Req req) {
        boolean company = company(req);
        List<JSONObject> items = s.where(FILES, "isCompany", company ? 1 : 0, "parentId", longParam(req, "parentId"),
                "userId", company ? null : req.user.get("id"));
        final String field = blank(req.param("orderField")) ? "createTime" : req.param("orderField");
        Comparator<JSONObject> order = Comparator.comparing(item -> String.valueOf(item.get(field)));
        if ("desc".equals(req.param("orderDirection"))) {
            order = order.reversed();
        }
        items.sort(Comparator.comparing((JSONObject item) -> !item.getBooleanValue("dir")).thenComparing(order));
        JSONObject reply = BackendServer.ok();
        reply.put("list", items);
        return reply;
    }

    private static JSONObject newItem(BackendServer s, BackendServer.Req req, String name, long parentId) {
        JSONObject item = new JSONObject(true);
        item.put("id", s.newId());
        item.put("name", name);
        item.put("parentId", parentId);
        item.put("isCompany", company(req) ? 1 : 0);
        item.put("userId", req.user.get("id"));
        item.put("createTime", now());
        item.put("updateTime", now());
        s.collection(FILES).add(item);
        return item;
    }

    /** A file record of a stored file, in the request's folder. */
    private static JSONObject fileItem(BackendServer s, BackendServer.Req req, String name, JSONObject meta) {
        JSONObject item = newItem(s, req, blank(name) ? meta.getString("name") : name, longParam(req, "directoryId"));
        item.put("dir", false);
        item.put("type", type(meta.getString("sourceExtension")));
        JSONObject metaEO = (JSONObject) meta.clone();
        metaEO.remove("md5");
        item.put("metaEO", metaEO);
        return item;
    }

    /** A multipart upload: each file part becomes a stored file served at its url. */
    private static JSONObject upload(BackendServer s, BackendServer.Req req) {
        String type = req.contentType == null ? "" : req.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return BackendServer.fail("没有文件");
        }
        byte[] boundary = ("--" + type.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = req.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                String name = head.substring(f + 10, head.indexOf('"', f + 10));
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                JSONObject meta = new JSONObject(true);
                meta.put("id", s.newId());
                meta.put("name", name);
                meta.put("sourceExtension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
                String path = "/files/drive/up/" + meta.get("id") + "/" + name;
                meta.put("url", HOST + path);
                meta.put("md5", md5(content));
                s.collection(METAS).add(meta);
                s.putFile(path, content);
                JSONObject out = (JSONObject) meta.clone();
                out.remove("md5");
                return BackendServer.entity(out);
            }
            start = next;
        }
        return BackendServer.fail("没有文件");
    }

    private static void delete(BackendServer s, String id) {
        JSONObject item = s.find(FILES, id);
        if (item == null) {
            return;
        }
        for (JSONObject child : s.where(FILES, "parentId", id)) {
            delete(s, child.getString("id"));
        }
        s.collection(FILES).remove(item);
    }

    /** The seeded stored files, served from the drive folder beside the seed. */
    private static void serveSeededFiles(BackendServer s) {
        try {
            File dir = new File(DriveRoutes.class.getResource("drive").toURI());
            for (Object o : s.collection(METAS)) {
                JSONObject meta = (JSONObject) o;
                String path = URI.create(meta.getString("url")).getPath();
                byte[] content = Files.readAllBytes(new File(dir, path.substring(path.lastIndexOf('/') + 1)).toPath());
                meta.put("md5", md5(content));
                s.putFile(path, content);
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String type(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase();
        if (Arrays.asList("png", "jpg", "jpeg", "gif", "bmp").contains(ext)) {
            return "IMAGE";
        } else if (Arrays.asList("mp4", "avi", "3gp", "mov").contains(ext)) {
            return "VIDEO";
        } else if (Arrays.asList("mp3", "wav", "amr", "m4a").contains(ext)) {
            return "AUDIO";
        } else if (Arrays.asList("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf").contains(ext)) {
            return "FILE";
        }
        return "OTHER";
    }

    /** "1" or "true" (the app sends both) is the company drive. */
    private static boolean company(BackendServer.Req req) {
        return "1".equals(req.param("isCompany")) || "true".equals(req.param("isCompany"));
    }

    private static long longParam(BackendServer.Req req, String name) {
        String value = req.param(name);
        return blank(value) || "null".equals(value) ? 0 : Long.parseLong(value);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : (joined == null ? "" : joined).split(",")) {
            if (!id.trim().isEmpty()) {
                // 文件夹带 "dir_"、文件带 "file_" 前缀
                ids.add(id.trim().replaceFirst("^(dir_|file_)", ""));
            }
        }
        return ids;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
