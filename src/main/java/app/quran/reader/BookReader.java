/*
 * Reads a binary book that is split across several input streams: loadChunks copies each stream
 * into a byte array, and the reader then treats the arrays as one address space. All reads are
 * little-endian and advance the shared offset field, so parseHeader reads its fields in sequence
 * from where loadChunks stopped. The header holds the book's language, name and a table of chapter
 * addresses. readChapterText later jumps to one of those addresses and reads a length-prefixed
 * text stored as two-byte characters.
 */
package app.quran.reader;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BookReader {
	public class BookInfo {
		//Book language
		public int bookLang;
		//Book type
		public int bookType;
		//Book name length
		public int nameLen;
		//Book name
		public String name;
		//Total chapters in Book
		public int totalChapters;
		//Chapter record length
		public int chapRecLen;
		//Chapters info
		public Chapter[] chapters;

		@Override
		public String toString() {
			String info = "";
			info += " Name = " + this.name;
			info += " NameLen = " + this.nameLen;
			info += " BookType = " + this.bookType;
			info += " BookLang = " + this.bookLang;
			info += " TotalChapters = " + this.totalChapters;
			info += " ChapRecLen = " + this.chapRecLen + "\n";
			// Needs chapters set by parseHeader; on a fresh BookInfo the array is null.
			for (int i = 0; i < this.chapters.length; i++) {
				info += " Chapter " + (i + 1) + " Address = "
						+ this.chapters[i].address + "\n";
				info += " Chapter " + (i + 1) + " Name = "
						+ this.chapters[i].name + "\n";
			}
			return info;
		}
	}

	public class Chapter {
		//address of chapter in book resource in long
		public long address;
		//total chapter char length
		public int charCount;
		//name byte length
		public int nameByteLength;
		//name of chapter
		public String name;
		//text read at the chapter address
		public String text;
	}

	public byte[][] chunks;
	public BookInfo info;
	/**
	 * Running read position: callers pass it as the index, and each read method then moves it past
	 * the bytes it consumed.
	 */
	public long offset;
	/**
	 * In-chunk position of the last successful byte lookup, which readByte's fallback reuses.
	 */
	public int chunkOffset;

	public BookReader() {
		this.info = new BookInfo();
		this.offset = 0;
		this.chunkOffset = 0;
	}

	public final int readUnsignedShort(long index) {
		int number = 0;
		long i = 0;

		this.offset += 2;

		i = index + 1;

		// The byte at index+1 becomes the high byte and the one at index the low byte, so bytes
		// 0x34, 0x12 give 0x1234.
		while (i >= index) {
			number = number | 0xFF & readByte(i);
			i--;
			if (i >= index) {
				number <<= 8;
			}
		}
		return number;
	}

	public final long readUnsignedInt(long index) {
		long l = 0;
		long i = 0;

		this.offset += 4;

		// Same little-endian order over four bytes, so bytes 01 00 00 00 give 1.
		i = 3 + index;
		while (i >= index) {
			l = l | 0xFF & (long) readByte(i);
			i--;
			if (i >= index) {
				l <<= 8;
			}
		}
		return l;
	}

	public final byte readByte(long index) {
		int lastLen = 0;
		int totalLen;
		totalLen = 0;
		// Every chunk array has the same length, the largest stream size, so global indexes also
		// count any zero padding. With streams of 1000 and 600 bytes, both arrays are 1000 long
		// and index 1200 lands at offset 200 of the second.
		for (int i = 0; i < this.chunks.length; i++) {
			totalLen += chunks[i].length;
			if (index >= totalLen) {
				lastLen = totalLen;
				continue;
			} else {
				this.chunkOffset = (int) index - lastLen;
				return this.chunks[i][this.chunkOffset];
			}

		}
		// Index past all chunks: read the first chunk at the last offset
		return this.chunks[0][this.chunkOffset];
	}

	public final String readText(long index, int byteLen) {

		int i = 0;
		int charVal = 0;
		StringBuilder tempBuff = new StringBuilder("");
		// byteLen counts two-byte characters, so the offset moves twice that far.
		this.offset += byteLen * 2;
		while (i < byteLen) {
			try {
				// Characters are stored low byte first
				charVal = 0;
				charVal |= 0xFF & readByte(index++);
				charVal |= (0xFF & readByte(index++)) << 8;
				i++;
				// Zero characters are consumed but not appended.
				if (charVal != 0)
				{
					tempBuff.append((char)charVal);
				}
			}catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		return (tempBuff.toString());
	}

	public final boolean parseHeader() {
		// These fields follow the book-type byte read in loadChunks: language, name length, name,
		// chapter count, record length, and then one record per chapter.
		this.info.bookLang = readByte(this.offset++);

		// readByte returns a signed byte, so 256 is added to map it into 0..255; for example, -1
		// becomes 255.
		if (this.info.bookLang < 0)
			this.info.bookLang += 256;

		Log.v("======","bookInfo.BookLang === "+this.info.bookLang);

		this.info.nameLen = readUnsignedShort(this.offset);
		this.info.name = readText(this.offset, this.info.nameLen);

		this.info.totalChapters = readUnsignedShort(this.offset);
		this.info.chapRecLen = readUnsignedShort(this.offset);

		this.info.chapters = new Chapter[this.info.totalChapters];
		for (int i = 0; i < this.info.totalChapters; i++) {
			info.chapters[i] = new Chapter();
			info.chapters[i].address = readUnsignedInt(this.offset);
			// A record is a four-byte address plus the name, so a record length of 68 leaves 64
			// bytes, which are read as 32 characters.
			info.chapters[i].nameByteLength = info.chapRecLen - 4;
			info.chapters[i].name = readText(this.offset,
					info.chapters[i].nameByteLength / 2);
		}
		return true;
	}

	public boolean loadChunks(ArrayList<InputStream> chunks) {
		try {
			int bufferLen = 0;
			int start = 0;

			for( int i=0; i<chunks.size(); i++) {
				InputStream input = chunks.get(i);

				// available() sizes every buffer to the largest stream, so all chunks share one
				// length.
				if (bufferLen < input.available()) {
					bufferLen = input.available();
				}
			Log.v("======",""+"Len === "+bufferLen);
			}

			this.chunks = new byte[chunks.size()][bufferLen];

			for (int i = 0; i < chunks.size(); i++) {
				InputStream input = chunks.get(i);
				int len = input.available();

				Log.v("=====","start === "+start);
				Log.v("=====","index === "+len);

				input.read(this.chunks[i]);
				input.close();

				start += len;
			}
			this.info.bookType = readByte(this.offset++);

			// Only type 0 has a header; for any other type, info.chapters stays null.
			if (this.info.bookType == 0)
				parseHeader();

		} catch (IOException e) {
			e.printStackTrace();
			// Both paths return true, so the result does not signal failure.
			return true;
		}
		return true;
	}

	public String readChapterText(int index) {
		// Moves the shared offset to the chapter start, so later reads continue from the end of
		// this chapter's text.
		this.offset = (int) this.info.chapters[index].address;
		// The first four bytes at the address give the character count; a count of 10 reads 20
		// bytes of text.
		this.info.chapters[index].charCount = (int) readUnsignedInt(this.offset);
		this.info.chapters[index].text = readText(this.offset,
				this.info.chapters[index].charCount);
		return info.chapters[index].text;
	}
}
