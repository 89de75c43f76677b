/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * FileApi: uploads (multipart, part "file": kept, answered with their URL), the files and images
 * served back, the app update check and the update download.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * adviser/ai/uploadPhoto.do, adviser/user/uploadPhoto.do (and any path ending in uploadPhoto.do or
 * uploadFile), files/{name}, img/{name}.png, record/{name} (call recordings of the customers' records),
 * download/{name}, appVersion/checkUpdate.do.
 */
final class FileApi extends Domain {

    private static final int MAX_UPLOAD = 20 * 1024 * 1024;

    FileApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/ai/uploadPhoto.do", this::upload);
        s.route("adviser/user/uploadPhoto.do", this::upload);
        s.route("uploadFile", this::upload);
        s.route("adviser/uploadFile", this::upload);
        s.prefix("files/", this::file);
        s.prefix("img/", this::image);
        s.prefix("record/", this::record);
        s.prefix("download/", this::download);
        s.route("appVersion/checkUpdate.do", this::checkUpdate);
    }

    /** Keeps the uploaded file under the upload folder; dataBody is its URL. */
    private Object upload(Req r) {
        Req.Part part = r.file("file");
        if (part == null || part.data.length == 0) {
            throw ApiError.bad("请选择要上传的文件");
        }
        if (part.data.length > MAX_UPLOAD) {
            throw ApiError.refused("文件不能超过20MB");
        }
        String original = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        int id = st.nextId("uploads", "uploadId");
        String name = id + "-" + (original.isEmpty() ? "file" : original);
        File target = new File(st.uploadDir(), name);
        try {
            Files.write(target.toPath(), part.data);
        } catch (IOException e) {
            throw ApiError.refused("文件保存失败");
        }
        target.deleteOnExit();
        st.add("uploads", J.obj("uploadId", id, "name", name, "original", part.filename,
                "contentType", part.contentType, "size", part.data.length, "path", r.path, "addAt", st.now()));
        return st.baseUrl() + "files/" + name;
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** files/{name}: an uploaded file. */
    private Object file(Req r) {
        String name = r.path.substring("files/".length());
        for (JsonObject u : st.all("uploads")) {
            if (name.equals(J.s(u, "name"))) {
                try {
                    return new Raw(200, J.s(u, "contentType").isEmpty() ? typeOf(name) : J.s(u, "contentType"),
                            Files.readAllBytes(new File(st.uploadDir(), name).toPath()));
                } catch (IOException e) {
                    return Raw.notFound();
                }
            }
        }
        return Raw.notFound();
    }

    /** img/{name}.png: a small picture in a colour of its own (pictures of the seed data, QR codes). */
    private Object image(Req r) {
        String name = r.path.substring("img/".length());
        if (!name.endsWith(".png")) {
            return Raw.notFound();
        }
        int h = name.hashCode();
        // The picture is a flat colour derived from the name's hash, not the floor photo or
        // scannable code the app's server would serve; the same name always gives the same colour.
        return new Raw(200, "image/png", png(96, 96, 0x40 + ((h >> 16) & 0x7F), 0x40 + ((h >> 8) & 0x7F), 0x40 + (h & 0x7F)));
    }

    /** An RGB PNG of one colour. */
    static byte[] png(int w, int h, int red, int green, int blue) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) red;
                raw[i++] = (byte) green;
                raw[i++] = (byte) blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0D);
        out.write(0x0A);
        out.write(0x1A);
        out.write(0x0A);
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(n >>> 24);
        out.write(n >>> 16);
        out.write(n >>> 8);
        out.write(n);
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }

    /** record/{name}: the recording a customer record names, as one second of silent 8 kHz WAV. */
    private Object record(Req r) {
        String url = st.baseUrl() + r.path;
        for (JsonObject d : st.all("dataLogs")) {
            if (url.equals(J.s(d, "record"))) {
                byte[] wav = new byte[44 + 8000];
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                        .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                        .put("data".getBytes()).putInt(8000);
                // Every matching record URL gets the same second of silence (unsigned 8-bit
                // samples at their midpoint 0x80), not the call's audio that the app's server
                // would return.
                java.util.Arrays.fill(wav, 44, wav.length, (byte) 0x80);
                return new Raw(200, "audio/wav", wav);
            }
        }
        return Raw.notFound();
    }

    /** download/{name}: a published update package. */
    private Object download(Req r) {
        String name = r.path.substring("download/".length());
        byte[] data = st.downloads().get(name);
        return data == null ? Raw.notFound() : new Raw(200, typeOf(name), data);
    }

    /**
     * The update check, in its own format: {"ret":1,"data":"<AppUpdate JSON>"} when a version with a
     * higher versionCode is published for the app (appId), else {"ret":0,"data":""}.
     */
    private Object checkUpdate(Req r) {
        int appId = r.i("appId", 4);
        int current = r.i("versionCode", 0);
        JsonObject best = null;
        for (JsonObject v : st.all("appVersions")) {
            if (J.i(v, "appId") == appId && J.i(v, "versionCode") > current
                    && (best == null || J.i(v, "versionCode") > J.i(best, "versionCode"))) {
                best = v;
            }
        }
        if (best == null) {
            return Raw.json(J.obj("ret", 0, "data", ""));
        }
        JsonObject update = J.obj("version", J.s(best, "version"), "message", J.s(best, "message"),
                "upgradeType", J.i(best, "upgradeType"), "downloadAddress", J.s(best, "downloadAddress"));
        return Raw.json(J.obj("ret", 1, "data", update.toString()));
    }
}
