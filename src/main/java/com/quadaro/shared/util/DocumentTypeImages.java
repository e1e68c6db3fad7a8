/*
 * Maps a file-type string to an Android drawable resource id for a document icon, at a 32 or 96
 * size. getDocumentImage picks one of two static maps, each keyed by drawable id with an array of
 * type strings as value, and returns the first key whose array holds the type. Each map is built
 * on its first access and then kept in its static field. The two builders list the same type
 * strings in the same groups and differ only in which size of drawable each group points to, so a
 * type added to one must also be added to the other to resolve at both sizes.
 */
package com.quadaro.shared.util;

import com.quadaro.shared.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DocumentTypeImages {

    /**
     * Small icon table: 32-size drawable id to the type strings it stands for; stays null until
     * getDocumentTypeMapping first runs.
     */
    private static Map<Integer, String[]> mDocumentTypeImageMapping;
    /**
     * Same layout as the small table, but keyed by 96-size drawable ids; filled by
     * getDocumentTypeMappingBig.
     */
    private static Map<Integer, String[]> mDocumentTypeImageMappingBig;

    /**
     * Always returns a drawable id: a type found in no group falls back to the generic icon of the
     * requested size. Matching is exact and case-sensitive through String.equals, so "pdf" gets
     * the pdf icon while "PDF" or ".pdf" gets the generic one.
     */
    public static int getDocumentImage(String type, boolean isBig) {
        // Shortcut only: no array holds a null entry, so contains(null) would find nothing and the
        // scan would end at the same fallback below.
        if (type == null) {
            return isBig ? R.drawable.icon_document_generic96 : R.drawable.icon_document_generic32;
        }

        // The scan walks the groups until one contains the type, so each call may compare against
        // every listed string. A HashMap does not keep the order of put calls, so when a type sits
        // in two groups, which icon wins depends on the map's iteration order: "eps" is listed
        // under both illustrator and vector, and "csv" under both spreadsheets and text.
        for (Integer imageID : isBig ? getDocumentTypeMappingBig().keySet() : getDocumentTypeMapping().keySet()) {
            // Arrays.asList gives a list view over the stored array, letting contains compare the
            // type with each entry by equals.
            if (Arrays.asList(isBig ? getDocumentTypeMappingBig().get(imageID) : getDocumentTypeMapping().get(imageID)).contains(type)) {
                return imageID;
            }
        }

        // Reached when no group lists the type, for example "exe", which appears in neither table.
        return isBig ? R.drawable.icon_document_generic96 : R.drawable.icon_document_generic32;
    }

    /**
     * Fills the small table on the first call and returns the same instance on every later call,
     * so the arrays are allocated only once.
     */
    private static Map<Integer, String[]> getDocumentTypeMapping() {
        if (mDocumentTypeImageMapping == null) {
            mDocumentTypeImageMapping = new HashMap<Integer, String[]>();

            //docs
            String[] docs = {"gdoc"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_docs32, docs);

            //pdf
            String[] pdf = {"pdf", "xps"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_pdf32, pdf);

            //Spreadsheets
            String[] sheetFormats = {"xls", "xlsx", "csv"};
            // "csv" is listed here and again in the text group, so its icon depends on iteration
            // order, as noted in getDocumentImage.
            mDocumentTypeImageMapping.put(R.drawable.icon_document_excel32, sheetFormats);

            //Folder
            String[] folder = {""};
            // The group's only entry is the empty string, so only a type equal to "" gets the
            // folder icon.
            mDocumentTypeImageMapping.put(R.drawable.icon_document_folder32, folder);

            //illustrator
            String[] ill = {"ai", "ait", "eps", "epsf", "ps"};
            // "eps" is listed here and again in the vector group below.
            mDocumentTypeImageMapping.put(R.drawable.icon_document_illustrator32, ill);

            //indesign
            String[] ind = {"indb", "idml", "indd", "indl", "indt"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_indesign32, ind);

            //photoshop
            String[] ph = {"psd", "psb"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_photoshop32, ph);

            //powerpoint
            String[] powerpoint = {"ppt", "pptx"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_powerpoint32, powerpoint);

            //sheets
            String[] sheets = {"gsheet"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_sheets32, sheets);

            //slides
            String[] slides = {"gslides"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_slides32, slides);

            //sketch
            String[] sketch = {"sketch"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_sketch32, sketch);

            //vector
            String[] vector = {"eps", "svg", "dxf"};
            // Shares "eps" with the illustrator group above.
            mDocumentTypeImageMapping.put(R.drawable.icon_document_vector32, vector);

            //word
            String[] word = {"doc", "docx"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_word32, word);

            //google
            String[] google = {"google"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_googledrive32, google);

            //keynote
            String[] keynote = {"key"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_keynote32, keynote);

            //link
            String[] link = {"url"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_link32, link);

            //numbers
            String[] numbers = {"numbers"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_numbers32, numbers);

            //pages
            String[] pages = {"pages"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_pages32, pages);

            //image
            String[] image = {"png", "jpg", "jpeg", "gif", "bmp", "jp2", "jxr", "webp"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_image32, image);

            //code
            String[] code = {"htm", "html", "xhtml", "js", "json", "css", "scss", "coffee", "cson", "xml", "xsl", "xslt", "xul", "yaml", "java", "rb", "c", "cpp", "h", "hpp", "php", "swift"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_code32, code);

            //text
            String[] text = {"txt", "csv", "tab", "rtf", "rtfd", "otf", "ods", "odg", "odp", "odf", "md", "markdown", "ini", "cfg"};
            // Shares "csv" with the spreadsheets group above.
            mDocumentTypeImageMapping.put(R.drawable.icon_document_text32, text);

            //music
            String[] music = {"mp3", "flac", "ogg", "oga", "m4a", "aiff", "wav", "aac", "amr", "wma", "mpc"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_music32, music);

            //video
            String[] video = {"mp4", "avi", "mpg", "mpeg", "mov", "ogv", "webm", "flv", "qt", "wmv"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_video32, video);

            //zip
            String[] zip = {"zip", "tar", "7z", "rar", "bzip2", "iso", "img", "gz", "jar"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_zip32, zip);

            //mindmeister
            String[] mm = {"mind"};
            mDocumentTypeImageMapping.put(R.drawable.icon_document_mindmeister32, mm);
        }
        // This is the cached field itself, and getDocumentImage only reads from it.
        return mDocumentTypeImageMapping;
    }

    /**
     * Built the same way as getDocumentTypeMapping with the same type groups, pointing at the
     * 96-size drawables; getDocumentImage uses it only when isBig is true.
     */
    private static Map<Integer, String[]> getDocumentTypeMappingBig() {
        // A null field means the table has not been built yet; once set it is never cleared.
        if (mDocumentTypeImageMappingBig == null) {
            mDocumentTypeImageMappingBig = new HashMap<Integer, String[]>();

            //docs
            String[] docs = {"gdoc"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_docs96, docs);

            //pdf
            String[] pdf = {"pdf", "xps"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_pdf96, pdf);

            //Spreadsheets
            String[] sheetFormats = {"xls", "xlsx", "csv"};
            // As in the small table, "csv" also appears in the text group of this map.
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_excel96, sheetFormats);

            //Folder
            String[] folder = {""};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_folder96, folder);

            //illustrator
            String[] ill = {"ai", "ait", "eps", "epsf", "ps"};
            // As in the small table, "eps" also appears in the vector group of this map.
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_illustrator96, ill);

            //indesign
            String[] ind = {"indb", "idml", "indd", "indl", "indt"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_indesign96, ind);

            //photoshop
            String[] ph = {"psd", "psb"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_photoshop96, ph);

            //powerpoint
            String[] powerpoint = {"ppt", "pptx"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_powerpoint96, powerpoint);

            //sheets
            String[] sheets = {"gsheet"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_sheets96, sheets);

            //slides
            String[] slides = {"gslides"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_slides96, slides);

            //sketch
            String[] sketch = {"sketch"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_sketch96, sketch);

            //vector
            String[] vector = {"eps", "svg", "dxf"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_vector96, vector);

            //word
            String[] word = {"doc", "docx"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_word96, word);

            //google
            String[] google = {"google"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_googledrive96, google);

            //keynote
            String[] keynote = {"key"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_keynote96, keynote);

            //link
            String[] link = {"url"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_link96, link);

            //numbers
            String[] numbers = {"numbers"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_numbers96, numbers);

            //pages
            String[] pages = {"pages"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_pages96, pages);

            //image
            String[] image = {"png", "jpg", "jpeg", "gif", "bmp", "jp2", "jxr", "webp"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_image96, image);

            //code
            String[] code = {"htm", "html", "xhtml", "js", "json", "css", "scss", "coffee", "cson", "xml", "xsl", "xslt", "xul", "yaml", "java", "rb", "c", "cpp", "h", "hpp", "php", "swift"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_code96, code);

            //text
            String[] text = {"txt", "csv", "tab", "rtf", "rtfd", "otf", "ods", "odg", "odp", "odf", "md", "markdown", "ini", "cfg"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_text96, text);

            //music
            String[] music = {"mp3", "flac", "ogg", "oga", "m4a", "aiff", "wav", "aac", "amr", "wma", "mpc"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_music96, music);

            //video
            String[] video = {"mp4", "avi", "mpg", "mpeg", "mov", "ogv", "webm", "flv", "qt", "wmv"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_video96, video);

            //zip
            String[] zip = {"zip", "tar", "7z", "rar", "bzip2", "iso", "img", "gz", "jar"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_zip96, zip);

            //mindmeister
            String[] mm = {"mind"};
            mDocumentTypeImageMappingBig.put(R.drawable.icon_document_mindmeister96, mm);
        }
        // Returns the cached big table, the same instance on every call after the first.
        return mDocumentTypeImageMappingBig;
    }
}
