#!/usr/bin/env python3
"""Makes the app's binary assets: placeholder art, the two databases, the translation books and
the fonts. Run from the project root: python3 build/make-assets.py"""
import colorsys
import os
import shutil
import sqlite3
import struct
import zlib

RES = "src/main/res/drawable-nodpi"
ASSETS = "src/main/assets"
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"

SURAHS = """Al-Fatihah Al-Baqarah Al-Imran An-Nisa Al-Maidah Al-Anam Al-Araf Al-Anfal At-Tawbah Yunus
Hud Yusuf Ar-Rad Ibrahim Al-Hijr An-Nahl Al-Isra Al-Kahf Maryam Ta-Ha Al-Anbiya Al-Hajj Al-Muminun
An-Nur Al-Furqan Ash-Shuara An-Naml Al-Qasas Al-Ankabut Ar-Rum Luqman As-Sajdah Al-Ahzab Saba Fatir
Ya-Sin As-Saffat Sad Az-Zumar Ghafir Fussilat Ash-Shura Az-Zukhruf Ad-Dukhan Al-Jathiyah Al-Ahqaf
Muhammad Al-Fath Al-Hujurat Qaf Adh-Dhariyat At-Tur An-Najm Al-Qamar Ar-Rahman Al-Waqiah Al-Hadid
Al-Mujadilah Al-Hashr Al-Mumtahanah As-Saff Al-Jumuah Al-Munafiqun At-Taghabun At-Talaq At-Tahrim
Al-Mulk Al-Qalam Al-Haqqah Al-Maarij Nuh Al-Jinn Al-Muzzammil Al-Muddaththir Al-Qiyamah Al-Insan
Al-Mursalat An-Naba An-Naziat Abasa At-Takwir Al-Infitar Al-Mutaffifin Al-Inshiqaq Al-Buruj At-Tariq
Al-Ala Al-Ghashiyah Al-Fajr Al-Balad Ash-Shams Al-Layl Ad-Duha Ash-Sharh At-Tin Al-Alaq Al-Qadr
Al-Bayyinah Az-Zalzalah Al-Adiyat Al-Qariah At-Takathur Al-Asr Al-Humazah Al-Fil Quraysh Al-Maun
Al-Kawthar Al-Kafirun An-Nasr Al-Masad Al-Ikhlas Al-Falaq An-Nas""".split()

# The surahs whose verses are shipped, with their verse counts.
VERSES = {1: 7, 112: 4, 113: 5, 114: 6}
# PostSurahDataActivity inserts six lines of its own at the top of these books for surah 1.
INSERTED = {"Urdu": 6, "English": 6, "Turkish": 6}
WORDS = "one two three four five six seven".split()
ARABIC_DIGITS = "\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669"


def png(path, rgb, shape):
    """A 64x64 RGBA picture: one solid square, circle or diamond on a transparent ground."""
    size, rows = 64, []
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            dx, dy = x - 31.5, y - 31.5
            inside = {"square": abs(dx) < 28 and abs(dy) < 28,
                      "circle": dx * dx + dy * dy < 28 * 28,
                      "diamond": abs(dx) + abs(dy) < 30}[shape]
            row += bytes(rgb) + b"\xff" if inside else b"\0\0\0\0"
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    with open(path, "wb") as out:
        out.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
                  + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def hue(i, n, light):
    return [round(c * 255) for c in colorsys.hls_to_rgb(i / n, light, 0.8)]


def art():
    os.makedirs(RES, exist_ok=True)
    for i in range(1, 12):  # background frames: squares
        png(f"{RES}/a{i}.png", hue(i, 11, 0.45), "square")
    stickers = ["f111", "f222", "f33", "f44", "f55", "f66", "f77"] + [f"f{i}" for i in range(8, 24)]
    for i, name in enumerate(stickers):  # stickers: circles
        png(f"{RES}/{name}.png", hue(i, len(stickers), 0.55), "circle")
    for i in range(1, 20):  # clipart: diamonds
        png(f"{RES}/l{i}.png", hue(i, 19, 0.35), "diamond")
    png(f"{RES}/ic_launcher.png", (27, 94, 32), "circle")


def translation(lang, surah, verse):
    name = SURAHS[surah - 1]
    if lang == "Urdu":
        number = "".join(ARABIC_DIGITS[int(d)] for d in str(verse))
        return f"{number}. \u0627\u0631\u062f\u0648 {name} {WORDS[verse - 1]}"
    return f"{verse}. {lang} {name} verse {WORDS[verse - 1]}"


def book(lang, lang_byte):
    """BookReader's format: type byte 0, language byte, name, chapter records, then each chapter's
    character count and text at its address. Text is UTF-16LE."""
    def text(s):
        return s.encode("utf-16-le")

    record_chars = 20
    header = bytes([0, lang_byte]) + struct.pack("<H", len(lang)) + text(lang)
    header += struct.pack("<HH", 114, 4 + record_chars * 2)
    bodies = []
    for surah in range(1, 115):
        first = INSERTED.get(lang, 0) + 1 if surah == 1 else 1
        lines = [translation(lang, surah, v) for v in range(first, VERSES.get(surah, 0) + 1)]
        body = "\n".join(lines)
        bodies.append(struct.pack("<I", len(body)) + text(body))
    address = len(header) + 114 * (4 + record_chars * 2)
    records = b""
    for surah, body in enumerate(bodies, 1):
        records += struct.pack("<I", address) + text(SURAHS[surah - 1][:record_chars].ljust(record_chars, "\0"))
        address += len(body)
    return header + records + b"".join(bodies)


def books():
    folder = f"{ASSETS}/translation"
    os.makedirs(folder, exist_ok=True)
    for i, lang in enumerate(["Urdu", "English", "French", "Indonesian", "Malay", "Turkish"]):
        data = book(lang, i)
        if lang != "English":
            open(f"{folder}/{lang}.jbk", "wb").write(data)
            continue
        # BookReader pads every chunk to the longest, so the four chunks are of one length.
        data += b"\0" * (-len(data) % 4)
        part = len(data) // 4
        for n in range(4):
            open(f"{folder}/English00{n + 1}.jbk", "wb").write(data[n * part:(n + 1) * part])


def databases():
    path = f"{ASSETS}/database.db"
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE chapter (_id INTEGER PRIMARY KEY, surah_name TEXT, chapter_title TEXT)")
    db.execute("CREATE TABLE arabicUrdu (_id INTEGER PRIMARY KEY, chapter_id INTEGER, arabic TEXT,"
               " urdu TEXT, reference TEXT, extra TEXT, ayat_number INTEGER)")
    db.execute("CREATE TABLE bookMarkData (auto_increment INTEGER PRIMARY KEY AUTOINCREMENT,"
               " arabicValue TEXT, langTrans TEXT, sura_name TEXT, _id TEXT, bchapter_id INTEGER)")
    db.executemany("INSERT INTO chapter VALUES (?, ?, ?)",
                   [(n, name, "Surah " + name) for n, name in enumerate(SURAHS, 1)])
    rows = []
    for surah, count in VERSES.items():
        for verse in range(1, count + 1):
            arabic = f"\u0633\u0648\u0631\u0629 {surah} \u0622\u064a\u0629 {verse}"
            rows.append((surah, arabic, translation("Urdu", surah, verse), f"{surah}:{verse}", "", verse))
    db.executemany("INSERT INTO arabicUrdu (chapter_id, arabic, urdu, reference, extra, ayat_number)"
                   " VALUES (?, ?, ?, ?, ?, ?)", rows)
    db.commit()
    db.execute("VACUUM")
    db.close()

    path = f"{ASSETS}/quranofflinedb.db"
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE bookmark (id INTEGER PRIMARY KEY, page_number INTEGER, bookmark INTEGER,"
               " surah_number INTEGER, surah_position TEXT)")
    db.executemany("INSERT INTO bookmark VALUES (?, ?, ?, ?, ?)", [
        (1, 1, 1, 1, "Al-Fatihah, page 1"), (2, 2, 0, 2, "Al-Baqarah, page 2"),
        (3, 50, 1, 3, "Al-Imran, page 50"), (4, 604, 1, 112, "Al-Ikhlas, page 604"),
        (5, 604, 1, 113, "Al-Falaq, page 604")])
    db.commit()
    db.execute("VACUUM")
    db.close()


def fonts():
    names = ["fonts/Al_Mushaf.ttf", "fonts/badr-lt-bold-regular-1.ttf", "fonts/jameelNaltaleq.ttf"]
    names += [f"a{i}.ttf" for i in range(1, 45)]
    os.makedirs(f"{ASSETS}/fonts", exist_ok=True)
    for name in names:
        shutil.copyfile(FONT, f"{ASSETS}/{name}")


art()
books()
databases()
fonts()
