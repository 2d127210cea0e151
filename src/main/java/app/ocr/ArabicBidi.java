package app.ocr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ArabicBidi.
 *
 * يعكس كل سطر من نص Tesseract مع إبقاء الكلمات اللاتينية والأرقام بترتيبها،
 * ثم يختار النص المعكوس إن ظهر فيه " ال" مرات أكثر من النص الأصلي، وإلا يُرجع الأصلي.
 */
public abstract class ArabicBidi {

	// Regex للكلمات، تحفظ الأرقام والأحرف اللاتينية من الأعكاس
	public static final Pattern WORD_PATTERN = Pattern.compile("[A-Za-z0-9][A-Za-z0-9.,:;%/\\-]*[A-Za-z0-9]|[A-Za-z0-9]");

	/**
	 * Null or empty input gives "", never null.
	 */
	public static String reorderBidi(String text) {


		// إن كان النص فارغاً
		if (text == null || text.isEmpty()) return "";
		// تقسيم النص لأسطر
		String[] lines = text.split("\n", -1);
		// The split above uses limit -1, which keeps trailing empty lines, so the output has the
		// same line count.
		StringBuilder fullReversed = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) fullReversed.append('\n');
			String line = lines[i];

			// Reversing the whole line flips word order. Latin and digit runs are then reversed
			// back, so "abc 12" becomes "21 cba" and then "12 abc".
			String full = new StringBuilder(line).reverse().toString();

			Matcher mw = WORD_PATTERN.matcher(full);
			StringBuffer swb = new StringBuffer();

			while (mw.find()) {
				String word = mw.group();
				// نعكس كل كلمة تاني
				String rw = new StringBuilder(word).reverse().toString();
				mw.appendReplacement(swb, Matcher.quoteReplacement(rw));
			}
			mw.appendTail(swb);
			fullReversed.append(swb.toString());
		}

		String result = fullReversed.toString();
		// عدّ مرات ظهور " ال" في النص المعكوس ثم في النص الأصلي


		int count = 0;
		int last = 0;
		while ((last = result.indexOf(" ال", last)) >= 0) {
			count++;

			last += 2;
		}
		int letters = 0;
		last = 0;
		while ((last = text.indexOf(" ال", last)) >= 0) {
			letters++;

			last += 2;
		}


		// The reversed text is returned only when it has strictly more " ال" hits. A tie keeps the
		// original.
		return count > letters ? result : text;
	}
}
