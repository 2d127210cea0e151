/*
 * Static table of supported languages. Each row holds a code, its Arabic display name and its
 * English name, and byCode indexes the rows by code so names can be found quickly. indexOfCode
 * scans the array for a row position, and getNativeName reads the Arabic name from the map,
 * falling back to the code itself.
 */
package app.ocr;

import java.util.HashMap;

public abstract class LanguageTable
{
  /**
   * Row layout is {code, Arabic name, English name}. Row order is the index that indexOfCode
   * returns, for example "fr" gives 2.
   */
  public static final String[][] languages = new String[][] { { "ar", "العربية", "Arabic" }, { "en", "الإنجليزية", "English" }, { "fr", "الفرنسية", "French" }, { "de", "الألمانية", "German" }, { "es", "الإسبانية", "Spanish" }, { "it", "الإيطالية", "Italian" }, { "tr", "التركية", "Turkish" }, { "ru", "الروسية", "Russian" }, { "zh", "الصينية", "Chinese" }, { "ja", "اليابانية", "Japanese" }, { "ko", "الكورية", "Korean" }, { "hi", "الهندية", "Hindi" }, { "ur", "الأردية", "Urdu" }, { "fa", "الفارسية", "Persian" }, { "pt", "البرتغالية", "Portuguese" }, { "nl", "الهولندية", "Dutch" }, { "el", "اليونانية", "Greek" }, { "he", "العبرية", "Hebrew" }, { "pl", "البولندية", "Polish" }, { "uk", "الأوكرانية", "Ukrainian" }, { "ro", "الرومانية", "Romanian" }, { "sv", "السويدية", "Swedish" }, { "da", "الدنماركية", "Danish" }, { "fi", "الفنلندية", "Finnish" }, { "no", "النرويجية", "Norwegian" }, { "cs", "التشيكية", "Czech" }, { "sk", "السلوفاكية", "Slovak" }, { "hu", "الهنغارية", "Hungarian" }, { "bg", "البلغارية", "Bulgarian" }, { "hr", "الكرواتية", "Croatian" }, { "sl", "السلوفينية", "Slovenian" }, { "lt", "الليتوانية", "Lithuanian" }, { "lv", "اللاتفية", "Latvian" }, { "et", "الإستونية", "Estonian" }, { "is", "الآيسلندية", "Icelandic" }, { "ga", "الأيرلندية", "Irish" }, { "cy", "الويلزية", "Welsh" }, { "ca", "الكتالونية", "Catalan" }, { "gl", "الجاليكية", "Galician" }, { "mt", "المالطية", "Maltese" }, { "sq", "الألبانية", "Albanian" }, { "mk", "المقدونية", "Macedonian" }, { "be", "البيلاروسية", "Belarusian" }, { "ka", "الجورجية", "Georgian" }, { "th", "التايلاندية", "Thai" }, { "vi", "الفيتنامية", "Vietnamese" }, { "id", "الإندونيسية", "Indonesian" }, { "ms", "الماليزية", "Malay" }, { "tl", "التاغالوغية", "Tagalog" }, { "sw", "السواحيلية", "Swahili" }, { "af", "الأفريكانية", "Afrikaans" }, { "eo", "الإسبرانتو", "Esperanto" }, { "ht", "الكريولية الهايتية", "Haitian Creole" }, { "bn", "البنغالية", "Bengali" }, { "gu", "الغوجاراتية", "Gujarati" }, { "kn", "الكانادية", "Kannada" }, { "mr", "الماراثية", "Marathi" }, { "ta", "التاميلية", "Tamil" }, { "te", "التيلوغوية", "Telugu" } };
  
  /**
   * Maps each code to its whole row array. With put, a repeated code would keep only its last row.
   */
  public static final HashMap byCode = new HashMap<>(); static {
    // The byte counter limits the table to at most 127 rows; there are 59 now.
    for (byte b = 0; b < languages.length; b++) {
      byCode.put(languages[b][0], languages[b]);
    }
  }

  /**
   * Linear scan with equals, so a null code returns -1 rather than throwing.
   */
  public static int indexOfCode(String code) {
    for (byte b = 0; b < languages.length; b++) {
      if (languages[b][0].equals(code))
        return b; 
    } 
    return -1;
  }
  
  /**
   * Returns column 1, the Arabic name. An unknown code such as "xx" comes back unchanged as "xx".
   */
  public static String getNativeName(String code) {
    String[] row = (String[]) byCode.get(code);
    return (row != null) ? row[1] : code;
  }
}
