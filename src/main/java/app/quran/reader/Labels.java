/*
 * Holds UI strings for six languages as parallel arrays, each entry at the same index as its
 * language in languageNames; index 1 is English in every array.
 */
package app.quran.reader;

public class Labels {
	public static String[] languageNames = {"\u0627\u0631\u062f\u0648", "English", "Fran\u00e7ais", "Indonesia", "Melayu", "T\u00fcrk"};

	public static String[] addBookmarkTexts = {
			"\u0645\u0646\u062a\u062e\u0628 \u0622\u06cc\u0627\u062a \u0645\u06cc\u06ba \u0634\u0627\u0645\u0644 \u06a9\u0631\u06cc\u06ba",
			"Add to postimgbookmark",
			"Ajouter aux favoris",
			"Tambahkan ke postimgbookmark",
			"Tambah penanda buku",
			"Imine ekle"
	};

	/**
	 * Each array here also has six entries, so any index that is valid for languageNames is valid
	 * for them.
	 */
	public static String[] yesTexts = {"\u06c1\u0627\u06ba", "Yes", "oui", "iya nih", "yes", "Evet"};
	public static String[] noTexts = {"\u0646\u06c1\u06cc\u06ba", "No", "NON", "TIDAK", "NO", "YOK HAYIR"};

	public static String[] selectedVersesTexts = {
			"\u0645\u0646\u062a\u062e\u0628 \u0622\u06cc\u0627\u062a",
			"Selected Verses",
			"versets s\u00e9lectionn\u00e9s",
			"Ayat yang dipilih",
			"Ayat-ayat yang dipilih",
			"se\u00e7ilmi\u015f Ayetler"
	};
}
