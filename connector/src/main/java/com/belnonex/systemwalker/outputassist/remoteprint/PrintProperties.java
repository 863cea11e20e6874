/*
 * Collects the settings of one remote print job in a mutable object. Each public setter checks its
 * argument and either stores it or throws ConnectorException with PRSA_ERROR_PARAMETER, leaving
 * the field as it was. The protected getters hand the stored values to classes in the same
 * package. Integer options must be one of the constants declared here, counts and pages must fall
 * in fixed ranges, and many strings must fit a byte limit measured in the ENC charset. A field
 * that no setter has touched keeps a sentinel of null, zero or -1; the compress and send modes are
 * the exceptions and start at real defaults. No setter reads another option, so setters may be
 * called in any order.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

import java.io.UnsupportedEncodingException;

public class PrintProperties implements Cloneable {
    /**
     * Output modes work as bit flags: PRINT (1) and PDF (4) can be combined as 5, which
     * setDirectMethod accepts alongside 0, 1 and 4.
     */
    public static final int OUTPUTMODE_DEFAULT = 0;
    public static final int OUTPUTMODE_PRINT = 1;
    public static final int OUTPUTMODE_PDF = 4;
    public static final int OUTPUTSCALE_A3 = 1;
    public static final int OUTPUTSCALE_A4 = 2;
    public static final int OUTPUTSCALE_A5 = 3;
    public static final int OUTPUTSCALE_A6 = 4;
    public static final int OUTPUTSCALE_B4 = 5;
    public static final int OUTPUTSCALE_B5 = 6;
    public static final int OUTPUTSCALE_PS = 7;
    public static final int OUTPUTSCALE_LT = 8;
    public static final int OUTPUTSCALE_LG = 9;
    public static final int SETSTARTPOS_INCH = 1;
    public static final int SETSTARTPOS_MM = 2;
    public static final int BARDATA_NONE = 1;
    public static final int BARDATA_BASE64 = 2;
    /**
     * LF and FF codes overlap in value but not in meaning. The value 1 is SKIP for LF but NONE for
     * FF, FF's SKIP is 3, and only 2 means DO for both, so these constants must not be swapped
     * between setLFCode and setFFCode.
     */
    public static final int LFCODE_SKIP = 1;
    public static final int LFCODE_DO = 2;
    public static final int FFCODE_SKIP = 3;
    public static final int FFCODE_DO = 2;
    public static final int FFCODE_NONE = 1;
    public static final int BIN_H1 = 1;
    public static final int BIN_H2 = 2;
    public static final int BIN_H3 = 3;
    public static final int BIN_H4 = 4;
    public static final int BIN_CF = 5;
    public static final int BIN_MA = 6;
    public static final int BIN_NO = 7;
    public static final int BIN_AT = 8;
    public static final int PRINTSIDE_SINGLEFOLLOW = 1;
    public static final int PRINTSIDE_BOTHFOLLOW = 2;
    public static final int PRINTSIDE_SINGLE = 3;
    public static final int PRINTSIDE_BOTH = 4;
    /**
     * RESOURCE_UNCOMPRESS and RESOURCE_NOSEND share the value 1, and COMPRESS and SEND share 2;
     * which meaning applies depends only on the setter that receives the value.
     */
    public static final int RESOURCE_UNCOMPRESS = 1;
    public static final int RESOURCE_COMPRESS = 2;
    public static final int RESOURCE_NOSEND = 1;
    public static final int RESOURCE_SEND = 2;
    /**
     * PDF embed values start at 2, so 1 is rejected by both setPdfEmbed overloads.
     */
    public static final int PDFEMBED_ALL = 2;
    public static final int PDFEMBED_NONE = 3;
    public static final int PDFQUALITY_HIGH = 1;
    public static final int PDFQUALITY_MID = 2;
    public static final int PDFQUALITY_LOW = 3;
    public static final int PDFQUALITY_NONE = 4;
    public static final int PRTMODE_OUTPUT = 1;
    public static final int PRTMODE_HOLDSV = 2;
    public static final int PRTMODE_HOLDCL = 3;
    public static final int JOBWAIT_MODE1 = 1;
    public static final int JOBWAIT_MODE2 = 2;
    private String host = null;
    /**
     * Compress and send modes are the only int options with a non-zero default, so
     * getCompressResource returns 1 (uncompressed) and getSendResource returns 2 (send) even if
     * their setters are never called.
     */
    private int compressMode = RESOURCE_UNCOMPRESS;
    private int sendMode = RESOURCE_SEND;
    private int barcode = 0;
    private String visualdir = null;
    private String visualpath = null;
    private String rmtVisualDir = null;
    private String remoteDir = null;
    private String title = null;
    private String comment = null;
    private int startPage = 0;
    private int endPage = 0;
    private int outputmode = OUTPUTMODE_DEFAULT;
    private String SETString = null;
    private int size = 0;
    private int gridunit = 0;
    /**
     * -1 marks an unset start position; setStartPosition rejects negative coordinates, so a caller
     * can never store -1.
     */
    private float startposx = -1;
    private float startposy = -1;
    private int LFmode = 0;
    private int FFmode = 0;
    private String printer = null;
    /**
     * The bin can be held three ways: as a constant here, as a name in binname and as free text in
     * itemBin. Each setter writes only its own field.
     */
    private int bin = 0;
    private String binname = null;
    private String itemBin = null;
    private int copies = 0;
    /**
     * Boolean options use the wrapper type so that null can mean "not set", which is distinct from
     * an explicit false.
     */
    private Boolean collate = null;
    /**
     * The print side is kept both as a constant and as a string, and each setter writes only its
     * own field, so setting one never clears the other.
     */
    private int printside_int = 0;
    private String printside_String = null;
    private String PDFpath = null;
    private String subtitle = null;
    private String author = null;
    private Boolean print = null;
    private Boolean modify = null;
    private Boolean select = null;
    private Boolean annotate = null;
    /**
     * Both passwords are transient, so default Java serialization of this object or of a
     * serializable subclass skips them.
     */
    private transient String password = null;
    private transient String secPassword = null;
    private int embed = 0;
    private Boolean reference = null;
    private int quality = 0;
    private int prtMode = 0;
    private String time = null;
    private int priority = 0;
    private String formHost = null;
    private Boolean banner = null;
    private int jobWaitMode = 0;
    private String param = null;
    /**
     * Charset used only to measure string limits. Every byte-length check calls getBytes with it,
     * so in SJIS an ASCII character counts as one byte and a typical Japanese character counts as
     * two. A 32-byte limit therefore admits 32 ASCII characters but only 16 double-byte ones. An
     * unknown charset name would make those setters throw ConnectorException with the
     * UnsupportedEncodingException as its cause.
     */
    private String ENC = "SJIS";

    /**
     * Object.clone copies every field into a new object. All fields are primitives or immutable
     * String and Boolean values, so the copy can be changed through its setters without affecting
     * the original. Because the class implements Cloneable, the declared
     * CloneNotSupportedException is not raised here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    protected int getBarCodeData() {
        return barcode;
    }

    protected Boolean getCollate() {
        return collate;
    }

    protected String getComment() {
        return comment;
    }

    protected int getCompressResource() {
        return compressMode;
    }

    protected int getCopies() {
        return copies;
    }

    /**
     * Returns the output-mode flags stored by setDirectMethod: 0, 1, 4 or 5.
     */
    protected int getDirectMethod() {
        return outputmode;
    }

    protected int getEndPage() {
        return endPage;
    }

    /**
     * Returns the string stored by setExecBuffer, or null until it is called.
     */
    protected String getExecBuffer() {
        return param;
    }

    protected int getFFCode() {
        return FFmode;
    }

    protected String getHost() {
        return host;
    }

    /**
     * Returns the value passed to setInForm, which is kept in formHost and not in host.
     */
    protected String getInForm() {
        return formHost;
    }

    protected String getItemPrintBin() {
        return itemBin;
    }

    protected String getItemPrintSide() {
        return printside_String;
    }

    protected Boolean getJobBanner() {
        return banner;
    }

    /**
     * Returns the text given to setJobHResume exactly as stored; it is never parsed.
     */
    protected String getJobHResume() {
        return time;
    }

    protected int getJobPriority() {
        return priority;
    }

    protected int getJobWait() {
        return jobWaitMode;
    }

    protected String getKeepPdf() {
        return PDFpath;
    }

    protected int getLFCode() {
        return LFmode;
    }

    protected int getOutputScale() {
        return size;
    }

    protected Boolean getPdfAnnotate() {
        return annotate;
    }

    protected String getPdfAuthor() {
        return author;
    }

    protected int getPdfEmbed() {
        return embed;
    }

    /**
     * Returns null when only the one-argument setPdfEmbed has been called, because only the
     * two-argument overload stores the reference flag.
     */
    protected Boolean getPdfEmbed_ref() {
        return reference;
    }

    protected int getPdfJpegQuality() {
        return quality;
    }

    protected Boolean getPdfModify() {
        return modify;
    }

    protected Boolean getPdfPrint() {
        return print;
    }

    protected String getPdfPwd() {
        return password;
    }

    protected String getPdfSecuPwd() {
        return secPassword;
    }

    protected Boolean getPdfSelect() {
        return select;
    }

    protected String getPdfSubTitle() {
        return subtitle;
    }

    protected int getPrintBin() {
        return bin;
    }

    protected String getPrintBinName() {
        return binname;
    }

    protected int getPrintSide() {
        return printside_int;
    }

    protected String getPrinter() {
        return printer;
    }

    protected int getPrtMode() {
        return prtMode;
    }

    protected String getRemoteDirectory() {
        return remoteDir;
    }

    protected String getRemoteVisualDir() {
        return rmtVisualDir;
    }

    /**
     * Returns the text passed to setReplaceString, which is stored in SETString.
     */
    protected String getReplaceString() {
        return SETString;
    }

    protected int getSendResource() {
        return sendMode;
    }

    protected int getStartPage() {
        return startPage;
    }

    protected int getStartPosition_unit() {
        return gridunit;
    }

    /**
     * Returns -1 until setStartPosition succeeds; read it with getStartPosition_unit to know
     * whether the value is in inches or millimetres.
     */
    protected float getStartPosition_x() {
        return startposx;
    }

    protected float getStartPosition_y() {
        return startposy;
    }

    protected String getTitle() {
        return title;
    }

    protected String getVisualDir() {
        return visualdir;
    }

    protected String getVisualFiles() {
        return visualpath;
    }

    /**
     * Accepts only BARDATA_NONE (1) or BARDATA_BASE64 (2); barcode stays 0 until a valid call.
     */
    public void setBarCodeData(int barcode) throws ConnectorException {
        if (barcode != BARDATA_NONE && barcode != BARDATA_BASE64) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.barcode = barcode;
    }

    /**
     * Stores a comment of at most 64 bytes in ENC, inclusive: a 64-byte value passes and a 65-byte
     * value fails.
     */
    public void setComment(String comment) throws ConnectorException {
        // Null is rejected before getBytes runs, so the length check never meets a null reference.
        if (comment == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = comment.getBytes(ENC);
            if (bt.length > 64) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.comment = comment;
    }

    /**
     * Accepts RESOURCE_UNCOMPRESS (1) or RESOURCE_COMPRESS (2); until this is called the field
     * holds uncompressed.
     */
    public void setCompressResource(int mode) throws ConnectorException {
        if (mode != RESOURCE_UNCOMPRESS && mode != RESOURCE_COMPRESS) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        compressMode = mode;
    }

    /**
     * Copies must lie between 1 and 999 inclusive, so 0 and 1000 are rejected. The collate flag is
     * stored only after the count passes, so a rejected call changes neither field.
     */
    public void setCopyNumber(int copies, boolean collate) throws ConnectorException {
        if (copies < 1 || copies > 999) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.copies = copies;
        this.collate = new Boolean(collate);

    }

    public void setDirectMethod(int outputmode) throws ConnectorException {
        // Accepts 0 (default), 1 (print), 4 (PDF) or their sum 5 for both; 2, 3 and every other
        // value are rejected.
        if (outputmode != OUTPUTMODE_DEFAULT && outputmode != OUTPUTMODE_PDF
                && outputmode != OUTPUTMODE_PRINT
                && outputmode != OUTPUTMODE_PDF + OUTPUTMODE_PRINT) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.outputmode = outputmode;
    }

    /**
     * Any positive page passes. The end page is never compared with the start page, so the two
     * setters may be called in either order.
     */
    public void setEndPage(int page) throws ConnectorException {
        if (page <= 0) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        endPage = page;
    }

    /**
     * Rejects only null; the string is stored without any length or content check.
     */
    public void setExecBuffer(String param) throws ConnectorException {
        if (param == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.param = param;
    }

    /**
     * Accepts FFCODE_NONE (1), FFCODE_DO (2) or FFCODE_SKIP (3).
     */
    public void setFFCode(int mode) throws ConnectorException {
        if (mode != FFCODE_DO && mode != FFCODE_SKIP && mode != FFCODE_NONE) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        FFmode = mode;
    }

    /**
     * Rejects only null, so an empty host name is stored as it is.
     */
    public void setHost(String host) throws ConnectorException {
        if (host == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.host = host;
    }

    /**
     * Stores the argument in formHost, not host, and requires it to fit 255 bytes in ENC.
     */
    public void setInForm(String host) throws ConnectorException {
        if (host == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = host.getBytes(ENC);
            if (bt.length > 255) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        formHost = host;
    }

    /**
     * Rejects only null and stores a free-text bin. It sits beside the numeric bin and bin name,
     * and none of the three setters clears the others.
     */
    public void setItemPrintBin(String bin) throws ConnectorException {
        if (bin == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        itemBin = bin;
    }

    public void setItemPrintSide(String printside) throws ConnectorException {
        if (printside == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        printside_String = printside;
    }

    /**
     * Performs no check; each call replaces the null default or the earlier flag with a new
     * Boolean.
     */
    public void setJobBanner(boolean banner) throws ConnectorException {
        this.banner = new Boolean(banner);
    }

    /**
     * Rejects only null; the time text is stored without parsing or any format check.
     */
    public void setJobHResume(String time) throws ConnectorException {
        if (time == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.time = time;
    }

    /**
     * Priority must lie between 1 and 99 inclusive; the field stays 0 until a valid call.
     */
    public void setJobPriority(int priority) throws ConnectorException {
        if (priority < 1 || priority > 99) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.priority = priority;
    }

    /**
     * Accepts only JOBWAIT_MODE1 (1) or JOBWAIT_MODE2 (2).
     */
    public void setJobWait(int mode) throws ConnectorException {
        if ((mode != JOBWAIT_MODE1) && (mode != JOBWAIT_MODE2)) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        jobWaitMode = mode;
    }

    /**
     * Requires the path to fit 259 bytes in ENC, the same limit that setVisualFiles uses.
     */
    public void setKeepPdf(String path) throws ConnectorException {
        if (path == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = path.getBytes(ENC);
            if (bt.length > 259) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        PDFpath = path;
    }

    /**
     * Accepts LFCODE_SKIP (1) or LFCODE_DO (2); the value 3, which is valid for FF codes, is
     * rejected here.
     */
    public void setLFCode(int mode) throws ConnectorException {
        if (mode != LFCODE_DO && mode != LFCODE_SKIP) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        LFmode = mode;
    }

    /**
     * The nine scale constants are the contiguous values 1 to 9, so this check is equivalent to 1
     * <= size <= 9.
     */
    public void setOutputScale(int size) throws ConnectorException {
        if (size != OUTPUTSCALE_A3 && size != OUTPUTSCALE_A4 && size != OUTPUTSCALE_A5
                && size != OUTPUTSCALE_A6 && size != OUTPUTSCALE_B4
                && size != OUTPUTSCALE_B5 && size != OUTPUTSCALE_PS
                && size != OUTPUTSCALE_LT && size != OUTPUTSCALE_LG) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.size = size;
    }

    /**
     * Performs no check and stores a new Boolean, so the flag is no longer null after any call.
     */
    public void setPdfAnnotate(boolean annotate) throws ConnectorException {
        this.annotate = new Boolean(annotate);
    }

    /**
     * Requires the author to fit 126 bytes in ENC, the same limit that the subtitle has.
     */
    public void setPdfAuthor(String author) throws ConnectorException {
        if (author == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = author.getBytes(ENC);
            if (bt.length > 126) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.author = author;
    }

    /**
     * Sets only the embed mode and leaves reference untouched. The reference stays null, or keeps
     * whatever the two-argument overload stored earlier.
     */
    public void setPdfEmbed(int embed) throws ConnectorException {
        if (embed != PDFEMBED_ALL && embed != PDFEMBED_NONE) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.embed = embed;
    }

    /**
     * Validates embed exactly as the one-argument overload does, then stores the reference flag;
     * if embed is rejected, neither field changes.
     */
    public void setPdfEmbed(int embed, boolean reference) throws ConnectorException {
        if (embed != PDFEMBED_ALL && embed != PDFEMBED_NONE) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.embed = embed;
        this.reference = new Boolean(reference);
    }

    /**
     * Quality must be one of 1 to 4, running from HIGH to NONE.
     */
    public void setPdfJpegQuality(int quality) throws ConnectorException {
        if (quality != PDFQUALITY_HIGH && quality != PDFQUALITY_MID
                && quality != PDFQUALITY_LOW && quality != PDFQUALITY_NONE) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.quality = quality;
    }

    public void setPdfModify(boolean modify) throws ConnectorException {
        this.modify = new Boolean(modify);
    }

    public void setPdfPrint(boolean print) throws ConnectorException {
        this.print = new Boolean(print);
    }

    /**
     * Requires the password to fit 32 bytes in ENC, inclusive; the value is kept in a transient
     * field.
     */
    public void setPdfPwd(String password) throws ConnectorException {
        if (password == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = password.getBytes(ENC);
            if (bt.length > 32) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.password = password;
    }

    /**
     * Applies the same 32-byte rule as setPdfPwd but stores the value in the separate secPassword
     * field.
     */
    public void setPdfSecuPwd(String password) throws ConnectorException {
        if (password == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = password.getBytes(ENC);
            if (bt.length > 32) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.secPassword = password;
    }

    public void setPdfSelect(boolean select) throws ConnectorException {
        this.select = new Boolean(select);
    }

    /**
     * Requires the subtitle to fit 126 bytes in ENC; null is rejected before the measurement.
     */
    public void setPdfSubTitle(String subtitle) throws ConnectorException {
        if (subtitle == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = subtitle.getBytes(ENC);
            if (bt.length > 126) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.subtitle = subtitle;
    }

    /**
     * The bin constants are the contiguous values 1 to 8, so the check accepts exactly that range;
     * the field stays 0 until a valid call.
     */
    public void setPrintBin(int bin) throws ConnectorException {
        if (bin != BIN_CF && bin != BIN_H1 && bin != BIN_H2 && bin != BIN_H3 && bin != BIN_H4
                && bin != BIN_MA && bin != BIN_NO && bin != BIN_AT) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.bin = bin;
    }

    /**
     * Requires the bin name to fit 256 bytes in ENC, one byte more than setInForm allows.
     */
    public void setPrintBinName(String binname) throws ConnectorException {
        if (binname == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = binname.getBytes(ENC);
            if (bt.length > 256) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.binname = binname;
    }

    /**
     * Accepts the PRINTSIDE values 1 to 4; the string form set by setItemPrintSide is stored apart
     * and left as it is.
     */
    public void setPrintSide(int printside) throws ConnectorException {
        if (printside != PRINTSIDE_BOTH && printside != PRINTSIDE_BOTHFOLLOW
                && printside != PRINTSIDE_SINGLE && printside != PRINTSIDE_SINGLEFOLLOW) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        printside_int = printside;
    }

    /**
     * Rejects only null; the printer name is stored without a length check.
     */
    public void setPrinter(String printer) throws ConnectorException {
        if (printer == null) {
            ConnectorException e
					= new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.printer = printer;
    }

    /**
     * Accepts PRTMODE_OUTPUT (1), PRTMODE_HOLDSV (2) or PRTMODE_HOLDCL (3).
     */
    public void setPrtMode(int mode) throws ConnectorException {
        if (mode != PRTMODE_OUTPUT && mode != PRTMODE_HOLDCL && mode != PRTMODE_HOLDSV) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        prtMode = mode;
    }

    /**
     * Rejects only null; the directory text is stored unchanged.
     */
    public void setRemoteDirectory(String dir) throws ConnectorException {
        if (dir == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        remoteDir = dir;
    }

    /**
     * Rejects only null; the text is stored in rmtVisualDir without a length check.
     */
    public void setRemoteVisualDir(String dir) throws ConnectorException {
        if (dir == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        rmtVisualDir = dir;
    }

    /**
     * Rejects only null; the replacement text is stored as given.
     */
    public void setReplaceString(String string) throws ConnectorException {
        if (string == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        SETString = string;
    }

    /**
     * Accepts RESOURCE_NOSEND (1) or RESOURCE_SEND (2); the default is send.
     */
    public void setSendResource(int mode) throws ConnectorException {
        if (mode != RESOURCE_SEND && mode != RESOURCE_NOSEND) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        sendMode = mode;
    }

    /**
     * Any positive page passes, and 0 remains the not-set value only until the first valid call.
     */
    public void setStartPage(int page) throws ConnectorException {
        if (page <= 0) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        startPage = page;
    }

    /**
     * Sets the unit and both coordinates together or not at all. Both coordinates are checked
     * before any field is written, so a rejected call keeps the previous position.
     */
    public void setStartPosition(int gridunit, float startposx, float startposy)
            throws ConnectorException {
        // Inch limits are 0 to 22.5 inclusive. Since 22.5 in times 25.4 mm per inch is 571.5 mm,
        // both branches allow the same physical range.
        if (gridunit == SETSTARTPOS_INCH) {
            if ((startposx < 0) || (startposx > 22.5)) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
            if ((startposy < 0) || (startposy > 22.5)) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
            this.gridunit = gridunit;
            this.startposx = startposx;
            this.startposy = startposy;
        } else {
            // Any unit other than inch or mm is rejected here, before its coordinates are checked.
            if (gridunit != SETSTARTPOS_MM) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
            // The millimetre range is 0 to 571.5 inclusive: for example, 571.5 passes and 572
            // fails.
            if ((startposx < 0) || (startposx > 571.5)) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
            if ((startposy < 0) || (startposy > 571.5)) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
            this.gridunit = gridunit;
            this.startposx = startposx;
            this.startposy = startposy;
        }
    }

    /**
     * Requires the title to fit 64 bytes in ENC, the same limit as setComment.
     */
    public void setTitle(String title) throws ConnectorException {
        if (title == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = title.getBytes(ENC);
            if (bt.length > 64) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        this.title = title;
    }

    /**
     * Rejects only null; unlike setVisualFiles, this directory has no length limit.
     */
    public void setVisualDir(String visualdir) throws ConnectorException {
        if (visualdir == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        this.visualdir = visualdir;
    }

    /**
     * Requires the path to fit 259 bytes in ENC, inclusive.
     */
    public void setVisualFiles(String path) throws ConnectorException {
        if (path == null) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
            throw e;
        }
        try{
            byte bt[] = path.getBytes(ENC);
            if (bt.length > 259) {
                ConnectorException e
                        = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
                throw e;
            }
        }catch(UnsupportedEncodingException ex) {
            ConnectorException e
                    = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER,ex);
            throw e;
        }
        visualpath = path;
    }
}
