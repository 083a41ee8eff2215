// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: reading HLS playlists and fetching files.
package c.e.a.a.g1;

import c.e.a.a.a1.w;
import c.e.a.a.d0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hls {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    public interface Progress {
        void onBytes(long read, long length);
    }

    /** A playlist: the variants and renditions of a master, or the segments of a media playlist. */
    public static class Master {
        public final List<d0> variants = new ArrayList<>();
        public final List<Map<String, String>> media = new ArrayList<>();
        public final List<String> segments = new ArrayList<>();
        public long durationMs;

        public d0[] qualities() {
            return variants.toArray(new d0[0]);
        }

        public d0[] renditions(String type) {
            List<d0> list = new ArrayList<>();
            for (Map<String, String> rendition : media) {
                if (type.equals(rendition.get("TYPE"))) {
                    d0 format = new d0(rendition.get("NAME"), rendition.get("LANGUAGE"), 0, -1, -1, 0f, 0f, 0);
                    format.uri = rendition.get("URI");
                    list.add(format);
                }
            }
            return list.toArray(new d0[0]);
        }

        public String[] names(String type) {
            d0[] formats = renditions(type);
            String[] names = new String[formats.length];
            for (int i = 0; i < formats.length; i++) names[i] = formats[i].a;
            return names;
        }

        /** The media playlists that the stream keys pick (group 0 variants, 1 audio, 2 subtitles). */
        public List<String> playlists(List<w> keys) {
            List<String> list = new ArrayList<>();
            d0[][] groups = {qualities(), renditions("AUDIO"), renditions("SUBTITLES")};
            for (w key : keys) {
                if (key.groupIndex < groups.length && key.trackIndex < groups[key.groupIndex].length) {
                    String uri = groups[key.groupIndex][key.trackIndex].uri;
                    if (uri != null && !list.contains(uri)) list.add(uri);
                }
            }
            if (keys.isEmpty()) list.addAll(children());
            return list;
        }

        public List<String> children() {
            List<String> list = new ArrayList<>(segments);
            for (d0 variant : variants) if (variant.uri != null) list.add(variant.uri);
            for (Map<String, String> rendition : media) if (rendition.get("URI") != null) list.add(rendition.get("URI"));
            return list;
        }
    }

    public static boolean isPlaylist(String url) {
        return k0.d(url) == 2;
    }

    /**
     * Unlike the library's playlist parser, this accepts text without the #EXTM3U header, gives a
     * variant without BANDWIDTH a bitrate of 0 instead of failing, and puts master and media tags
     * into one object.
     */
    public static Master parse(String baseUrl, String text) {
        Master playlist = new Master();
        String[] lines = text.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Map<String, String> attributes = attributes(line);
                int width = -1, height = -1;
                String resolution = attributes.get("RESOLUTION");
                if (resolution != null && resolution.contains("x")) {
                    width = Integer.parseInt(resolution.substring(0, resolution.indexOf('x')));
                    height = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1));
                }
                int bandwidth = attributes.containsKey("BANDWIDTH") ? Integer.parseInt(attributes.get("BANDWIDTH")) : 0;
                d0 format = new d0(String.valueOf(playlist.variants.size()), height + "p", bandwidth, width, height, 0f, 1f, 0);
                while (++i < lines.length && (lines[i].trim().isEmpty() || lines[i].trim().startsWith("#"))) {
                }
                if (i < lines.length) format.uri = resolve(baseUrl, lines[i].trim());
                playlist.variants.add(format);
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> attributes = attributes(line);
                if (attributes.containsKey("URI")) attributes.put("URI", resolve(baseUrl, attributes.get("URI")));
                playlist.media.add(attributes);
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                if (value.contains(",")) value = value.substring(0, value.indexOf(','));
                playlist.durationMs += (long) (Double.parseDouble(value) * 1000);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                playlist.segments.add(resolve(baseUrl, line));
            }
        }
        return playlist;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            String value = matcher.group(2);
            if (value.startsWith("\"")) value = value.substring(1, value.length() - 1);
            map.put(matcher.group(1), value);
        }
        return map;
    }

    private static String resolve(String base, String reference) {
        return URI.create(base).resolve(reference).toString();
    }

    /** The text at a URL: from the cached file when there is one, else from the network. */
    public static String read(String url, File cached) throws IOException {
        if (cached != null && cached.exists()) {
            return new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
        }
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Fetches a URL into a file and returns its size. */
    public static long fetchToFile(String url, File file, Progress progress) throws IOException {
        HttpURLConnection connection = open(url);
        long length = connection.getContentLengthLong();
        long read = 0;
        File part = new File(file.getPath() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                read += n;
                if (progress != null) progress.onBytes(read, length);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) throw new IOException("Cannot store " + url);
        return read;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
