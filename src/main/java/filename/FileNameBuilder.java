/*
 * Names video-cache files as the MD5 of the source string, with a short extension kept from after
 * the last dot.
 */
package filename;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class FileNameBuilder implements FileNameGenerator {

    /**
     * 扩展名长度
     */
    private static final int EXT_LENGTH = 4;

    @Override
    public String generate(String originFileName) {
        //生成扩展名
        String extension = extractExtension(originFileName);
        //生成摘要
        String hashValue = ProxyCacheUtils.computeMD5(originFileName);
        return TextUtils.isEmpty(extension)? hashValue : hashValue + "." + extension;
    }


    private String extractExtension(String path) {
        // 文件扩展名不应该超过n个字符(n自定义)，所以先计算最后一个“.”出现的位置，然后看后面是否有“/”，如果有，则忽略
        int dotIndex = path.lastIndexOf('.');
        int slashIndex = path.lastIndexOf('/');
        String extension = "";
        // The dot must come after the last slash, and dotIndex + 6 > length allows at most 4
        // characters after it. ".m3u8" passes, while "a.mp4?t=123" and "h.com/v" yield no
        // extension.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + EXT_LENGTH > path.length()) {
            extension = path.substring(dotIndex + 1, path.length());
        }
        //生成扩展名
        return extension;
    }

}
