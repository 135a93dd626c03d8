package app.media;

import android.text.TextUtils;

/**
 * 根据地址生成缓存文件名
 */
public class FileKeyGenerator implements com.danikula.videocache.file.FileNameGenerator {
    private String getFileExtension(String filePath) {
        int dotIndex = filePath.lastIndexOf('.');
        int separatorIndex = filePath.lastIndexOf('/');
        String ext = "";
        // The extension is kept only if the last dot follows the last slash and leaves at most
        // four characters, e.g. "a/b.jpeg" gives "jpeg".
        if (dotIndex != -1 && dotIndex > separatorIndex && (dotIndex + 2 + 4) > filePath.length()) {
            ext = filePath.substring(dotIndex + 1);
        }
        return ext;
    }

    @Override
    public String generate(String key) {
        final String extName = getFileExtension(key);

        int index = key.lastIndexOf('.');
        // Long names are the key's MD5 and an underscore, then the 18 characters before the last dot
        // (slashes replaced), plus the dot and what follows it.
        if (key.length()>18 && index > 18) return com.danikula.videocache.ProxyCacheUtils.computeMD5(key) + "_" + key.substring(index - 18).replace('/', '_');

        String keyMd5 = com.danikula.videocache.ProxyCacheUtils.computeMD5(key);

        return !TextUtils.isEmpty(extName) ? keyMd5 + "." + extName : keyMd5;
    }
}
