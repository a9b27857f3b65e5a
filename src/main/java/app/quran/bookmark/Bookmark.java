/*
 * Plain record for one row of the bookmark table, filled by BookmarkDatabase.getBookmarks.
 */
package app.quran.bookmark;

public class Bookmark {

	public long id;
	public int pageNumber;
	public int surahNumber;
	public int bookmarkFlag;
	public String surahPosition;

}
