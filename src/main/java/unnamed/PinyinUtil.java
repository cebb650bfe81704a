package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * Replaces each Chinese character with its first pinyin reading in lower case without tone,
     * e.g. "微信 App" gives "weixin App"; other characters are kept as they are.
     */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        try {
            // A null text throws NullPointerException here, and an empty text gives an empty
            // string.
            for (char c : text.toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (readings != null && readings.length > 0) {
                    // A character with several readings keeps only the first, whatever the
                    // context; a char with no reading is appended as is.
                    builder.append(readings[0]);
                } else {
                    builder.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Lower case without tone is a valid combination, so this is not reached.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
