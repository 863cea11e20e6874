/*
 * Builds an OWF file from a form object and a set of print properties by copying every specified
 * setting into an OwfFile and packing it. createOwf first checks and clones the properties, then
 * reads form-specific values under the form's lock, then reads print settings from the clone,
 * where zero or null generally means "not specified". Under the form's lock again it obtains the
 * native handle, fills the OwfFile, and switches the handle to share-read mode around doPack
 * before restoring mode 0. Most 1-based property codes become 0-based setter arguments, and
 * unknown codes raise OWF_ERROR_INVALID_PARAMETER.
 */
package com.belnonex.systemwalker.outputassist.connector;

import com.belnonex.systemwalker.outputassist.owf.OwfFile;
import com.belnonex.systemwalker.outputassist.owf.OwfFileException;
import com.belnonex.systemwalker.outputassist.owf.OwfRegFontSet;

import java.util.Vector;

/**
 * 該当ローカルAPIのラッパークラス
 */
class CreateOwf {
    /**
     * Open mode passed to ChangeOpenModeJNI just before packing; mode 0 is passed afterwards to
     * restore the handle.
     */
    private static final int FILE_SHARE_READ = 1;

    /**
     * Assigned only when the form is a FormsFile; as an instance field it keeps that value across
     * later createOwf calls on the same instance.
     */
    private String filename = null;

    /**
     * Used as the data file encoding only when the form is a Forms and filename is non-null;
     * within this class it is never assigned, so it holds 0 (CODE_DEFAULT).
     */
    private int datacode = 0;

    /**
     * OWFファイルの作成を行う
     * 
     * @param form
     *            Formsオブジェクト
     * @param props
     *            PrintPropertiesオブジェクト
     * @exception OwfException
     *                OWFファイルのアクセス例外
     * @exception ConnectorException
     *                ネイティブメソッドコールで発生したエラーをラップした例外
     */
    protected void createOwf(FormBase form, PrintProperties props)
            throws OwfException, ConnectorException {
        // Rejected before the clone below, which would otherwise fail on null.
        if (props == null) {
            throw new ConnectorException(
                    ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
                    "PrintProperties is null.");
        }
        // ID_KEEPOWF is required because its value is the path handed to the OwfFile constructor
        // later.
        if (!props.containsKey(PrintProperties.ID_KEEPOWF)) {
            throw new ConnectorException(
                    ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
                    "ID_KEEPOWF is required.");
        }
        // All later reads, and the ID_LABELDATA write for data-source execution, go through prop
        // rather than props.
        PrintProperties prop = (PrintProperties) props.clone();

        String delimit = null;
        String scriptname = null;
        String assetsdir = null;
        String lcform = null;
        // CODE_DEFAULT (0) means no explicit code; both values select the encoding branches
        // further down.
        int filetype = FormBase.CODE_DEFAULT;
        int encoding = FormBase.CODE_DEFAULT;
        // Filled from the form inside the second synchronized block and used by every native call
        // there.
        long handle = 0;

        // Grouping settings stay 0 for Forms; for FormsFile, grp 0 means unset and nonzero values
        // reach OwfFile as grp - 1.
        int grp = 0;
        int grpmode = 0;
        int bytes = 0;
        boolean rep = false;
        String xmlroot = null;
        int execDataSourceFlag = 0;
        boolean cbform = false;
        String cbfile = null;

        // The Forms branch reads no data file name, script, grouping or XML root; its grouping is
        // fixed later.
        if (form instanceof Forms) {
            Forms forms = (Forms) form;
            // Locks the form so these getters see one consistent state relative to other code
            // synchronizing on the same object.
            synchronized (forms) {
                encoding = forms.getDataCode();
                filetype = forms.getFileType();
                assetsdir = forms.getAssetDir();
                rep = forms.getCodeconvReplace();
                lcform = forms.getLcForm();
                execDataSourceFlag = forms.getExecDataSourceFlag();
                //データソース実行指定がある場合、プロパティ(20)をtrueにする
                if (execDataSourceFlag != 0) {
                    // Written into prop before labeldata is read from it, so labeldata becomes
                    // true and setLabelData(true) is later applied.
                    prop.setProperty(PrintProperties.ID_LABELDATA, "true");
                }
                cbform = forms.getCbForm();
                cbfile = forms.getCbFile();
            }
        } else if (form instanceof FormsFile) {
            FormsFile forms = (FormsFile) form;
            synchronized (forms) {
                // Sets the instance field, which selects the data file branch later on.
                filename = forms.getDataFileName();
                encoding = forms.getDataFile_encoding();
                filetype = forms.getFileType();
                assetsdir = forms.getAssetDir();
                rep = forms.getCodeconvReplace();
                scriptname = forms.getScriptFile();
                lcform = forms.getLcForm();
                grp = forms.getGrpOut();
                grpmode = forms.getGrpDelimitMode();
                delimit = forms.getGrpDelimit();
                bytes = forms.getGrpBytes();
                xmlroot = forms.getXmlDataRoot();
                cbform = forms.getCbForm();
                cbfile = forms.getCbFile();

                if (cbform) {
                    // Forcing grp to 2 makes the OwfFile output setting 1 and routes through the
                    // delimiter-mode switch, so grpmode must then be 1 to 6 or packing is refused.
                    grp = 2;
                }
            }
        } else {
            // Any other FormBase implementation, and a null form (instanceof is false for null),
            // ends here.
            throw new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER);
        }

        String tile = null;
        String comment = null;
        String replace = null;
        String printer = null;
        String binname = null;
        String time = null;
        String inform = null;
        String Itembin = null;
        String Itemside = null;

        int s_page = 0;
        int e_page = 0;
        int scale = 0;
        int bin = 0;
        int copies = 0;
        int printside = 0;
        int printmode = 0;
        int priority = 0;
        int jobwait = 0;
        boolean collate = false;

        Boolean banner = null;

        int startpos_unit = 0;
        float startpos_x = 0;
        float startpos_y = 0;

        int barcode = 0;
        int lfcode = 0;
        int ffcode = 0;

        Boolean nodata = null;

        Boolean labeldata = null;
        String userid = null;
        String mapfontfile = null;
        String bcodadjust = null;
        String printenvfile = null;
        String jobrmsghost = null;
        boolean copyprt = false;
        String jobusername = null;
        String PropertyReplaceFileName = null;

        // Plain getters; zero, null or false results are treated below as "leave the OwfFile
        // default".
        tile = prop.getTitle();
        comment = prop.getComment();
        s_page = prop.getStartPage();
        e_page = prop.getEndPage();
        replace = prop.getReplaceString();
        scale = prop.getOutputScale();

        startpos_unit = prop.getStartPosition_unit();
        startpos_x = prop.getStartPosition_x();
        startpos_y = prop.getStartPosition_y();

        barcode = prop.getBarCodeData();
        lfcode = prop.getLFCode();
        ffcode = prop.getFFCode();

        nodata = prop.getNoData();
        labeldata = prop.getPropertyBoolean(PrintProperties.ID_LABELDATA);
        userid = prop.getProperty(PrintProperties.ID_USERID);
        mapfontfile = prop.getProperty(PrintProperties.ID_MAPFONTFILE);
        bcodadjust = prop.getProperty(PrintProperties.ID_BCODADJUST);
        printenvfile = prop.getProperty(PrintProperties.ID_PRINTENVFILE);
        PropertyReplaceFileName = prop.getProperty(PrintProperties.ID_PROPERTYREPLACE);

        printer = prop.getPrinter();
        bin = prop.getPrintBin();
        Itembin = prop.getItemPrintBin();
        binname = prop.getPrintBinName();
        printside = prop.getPrintSide();
        Itemside = prop.getItemPrintSide();
        collate = prop.getCopyNumber_collate();
        copies = prop.getCopyNumber_copies();
        copyprt = prop.getPropertyboolean(PrintProperties.ID_COPYNUMBERPRT);
        printmode = prop.getPrtMode();
        banner = prop.getJobBanner();
        priority = prop.getJobPriority();
        time = prop.getJobHResume();
        inform = prop.getInForm();
        jobwait = prop.getJobWait();
        jobrmsghost = prop.getProperty(PrintProperties.ID_JOBRMSGHOST);
        jobusername = prop.getProperty(PrintProperties.ID_JOBUSERNAME);

        String lcfilepath = null;

        String rate = null;
        String workdir = null;

        int mode = 0;

        Boolean openprtdlg = null;
        Boolean prtprevention = null;
        int prtpreventionex = 0;
        int fontembed = 0;
        int eudcembed = 0;
        Vector regfont = null;
        Vector regfontcollection = null;
        Boolean prtclose = null;

        // value2Key turns the destination string into a key; 0 leaves the destination unset,
        // otherwise it is passed as key - 1.
        mode = OwfProperties.DESTINATION_TABLE.value2Key(prop.getProperty(PrintProperties.ID_OWF_DESTINATION));

        // ID_CMVISUALFILE takes precedence; ID_OWF_LCVISUALFILE is read only when it is absent.
        lcfilepath = prop.getProperty(PrintProperties.ID_CMVISUALFILE);
        if (lcfilepath == null) {
            //可視化帳票ファイル設定(PrintProperties)
            lcfilepath = prop.getProperty(PrintProperties.ID_OWF_LCVISUALFILE);
        }

        rate = prop.getProperty(PrintProperties.ID_OWF_PREVIEWRATE);
        workdir = prop.getProperty(PrintProperties.ID_OWF_WORKDIRECTRY);

        openprtdlg = prop.getPropertyBoolean(PrintProperties.ID_OWF_OPENPRTDLG);
        // Key 0 means unset; a nonzero key reaches setPrtPreventionEx as key - 1.
        prtpreventionex = OwfProperties.PRTPREVENTION_TABLE.value2Key(prop.getProperty(PrintProperties.ID_OWF_PRTPREVENTION));

        // Same convention: 0 unset, otherwise passed to setOwfEmbedEUDC as key - 1.
        eudcembed = OwfProperties.EMBED_TABLE.value2Key(prop.getProperty(PrintProperties.ID_OWF_EMBED));
        regfont = prop.getOwfRegFont();
        regfontcollection = prop.getOwfRegFontCollection();

        prtclose = prop.getPropertyBoolean(PrintProperties.ID_OWF_PRTCLOSE);


        try {
            // Holds the form's lock across the native calls, the build and the pack, so the
            // open-mode change and its restore are not interleaved with other code synchronized on
            // this form.
            synchronized (form) {
                if (form instanceof Forms) {
                    handle = (((Forms) form)).getHandle();
                    int errcode = 0;
                    // Native result 0 means success; any other code becomes a ConnectorException
                    // through oajcErrorHandling before anything is built.
                    errcode = getDataFileNameJNI(handle);
                    oajcErrorHandling(errcode);
                } else if (form instanceof FormsFile) {
                    handle = (((FormsFile) form)).getHandle();
                }

                OwfFile owf;
                // The OwfFile is created on the ID_KEEPOWF path checked at the start.
                owf = new OwfFile(prop.getProperty(PrintProperties.ID_KEEPOWF));

                if (assetsdir != null) {
                    try {
                        owf.setAssetsDir(assetsdir);
                    } catch (IllegalArgumentException e) {
                        // A rejected path from the setter is reported as OWF_ERROR_INVALID_NAME,
                        // keeping the original exception as cause.
                        throw new OwfException(OwfException.OWF_ERROR_INVALID_NAME, e);
                    }
                }

                if (workdir != null) {
                    try {
                        owf.setWorkDirectory(workdir);
                    } catch (IllegalArgumentException e) {
                        throw new OwfException(OwfException.OWF_ERROR_INVALID_NAME, e);
                    }
                }

                if (mode != 0) {
                    // Example: a destination key of 2 becomes setDestination(1).
                    owf.setDestination(mode - 1);
                }

                if (form instanceof Forms) {
                    // 選択、結合を指定する
                    owf.setGrpOut(1);
                    owf.setGrpDelimitMode(0);
                    owf.setGrpDelimit(",");
                } else {
                    // grp 1 gives setGrpOut(0) with no delimiter mode; grp 2 gives setGrpOut(1)
                    // and requires the switch below.
                    if (grp != 0) {
                        owf.setGrpOut(grp - 1);
                        if (grp == 2) {
                            // grpmode 1..6 becomes 0..5; mode 1 may add a delimiter string and
                            // modes 4 and 5 a byte count, e.g. grpmode 4 with bytes 8 gives
                            // setGrpDelimitMode(3) and setGrpBytes(8); 0 or other values throw.
                            switch (grpmode) {
                            case 1: {
                                owf.setGrpDelimitMode(grpmode - 1);
                                if (delimit != null) {
                                    owf.setGrpDelimit(delimit);
                                }
                                break;
                            }
                            case 2:
                            case 3: {
                                owf.setGrpDelimitMode(grpmode - 1);
                                break;
                            }
                            case 4:
                            case 5: {
                                owf.setGrpDelimitMode(grpmode - 1);
                                if (bytes != 0) {
                                    owf.setGrpBytes(bytes);
                                }
                                break;
                            }
                            case 6: {
                                owf.setGrpDelimitMode(grpmode - 1);
                                break;
                            }
                            default:
                                throw new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER);
                            }
                        }
                    }
                }

                if (filename != null) {
                    if (form instanceof Forms) {
                        // For Forms the encoding read earlier is replaced by the datacode field.
                        encoding = this.datacode;
                    }
                    // CODE_DEFAULT omits the code; SJIS, UCS2LE, UCS2BE and UTF8 pass their
                    // FormBase value (1 to 4) unchanged; all three EUC codes collapse to 5, e.g.
                    // CODE_EUC 7 becomes 5; anything else throws.
                    switch (encoding) {
                    case FormBase.CODE_DEFAULT:
                        owf.setDataFile(filename);
                        break;

                    case FormBase.CODE_SJIS: // OA(ASCII_SJIS) or OA(UCS2_SJIS)
                    case FormBase.CODE_UCS2LE: // OA(UCS2)
                    case FormBase.CODE_UCS2BE: // OA(UCS2)
                    case FormBase.CODE_UTF8: // OA(UTF8)
                        owf.setDataFile(filename, encoding);
                        break;

                    case FormBase.CODE_EUC_S90: // OA(EUC)
                    case FormBase.CODE_EUC_U90: // OA(EUC)
                    case FormBase.CODE_EUC: // or OA(UCS2_EUC)
                        owf.setDataFile(filename, 5);
                        break;

                    default:
                        throw new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER);
                    } // switch(encoding)
                }

                // 0 means "no explicit encoding" for the form and script settings below.
                int file_encoding = 0;
                if (filetype != 0) {
                    // SJIS maps to 1, UTF8 to 4, and both EUC variants to 2 plus an EUC type
                    // string; UCS2 codes and CODE_EUC (7) are not accepted here and throw.
                    switch (filetype) {
                    case FormBase.CODE_SJIS: // OA(ASCII_SJIS) or OA(UCS2_SJIS)
                        file_encoding = 1;
                        break;

                    case FormBase.CODE_UTF8: // OA(UTF8)
                        file_encoding = 4;
                        break;

                    case FormBase.CODE_EUC_S90: // OA(EUC)
                        file_encoding = 2;
                        owf.setFileEucType("s90");
                        break;
                    case FormBase.CODE_EUC_U90: // OA(EUC)
                        file_encoding = 2;
                        owf.setFileEucType("u90");
                        break;
                    default:
                        throw new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER);
                    } // switch(filetype)
                } else {
                    //コードグループがEUCの場合だけ下記処理を行う
                    String euctype = getOaEucTypeJNI();

                    // Without an explicit file type, a non-null EUC type from the native call sets
                    // encoding 2; null leaves it 0.
                    if (euctype != null) {
                        owf.setFileEucType(euctype);
                        file_encoding = 2;
                    }
                }

                // The encoding-free overload is used when file_encoding is 0, the other otherwise;
                // scriptname follows the same rule.
                if (lcform != null) {
                    if (file_encoding == 0) {
                        owf.setLcForm(lcform);
                    } else {
                        owf.setLcForm(lcform, file_encoding);
                    }
                }

                if (scriptname != null) {
                    if (file_encoding == 0) {
                        owf.setScriptFile(scriptname);
                    } else {
                        owf.setScriptFile(scriptname, file_encoding);
                    }
                }

                if (xmlroot != null) {
                    owf.setXmlDataRoot(xmlroot);
                }

                //可視化帳票ファイルの設定
                if (lcfilepath != null) {
                    owf.setLcVisualFile(lcfilepath);
                }

                if (printer != null) {
                    owf.setPrinterName(printer);
                }

                if (bin != 0) {
                    owf.setPrintBin(bin);
                }

                if (binname != null) {
                    owf.setPrintBinName(binname);
                }

                // 1 and 2 select sides 1 and 2, 3 and 4 the same sides with a new paper per group,
                // 5 and 6 side 3 without and with a new paper; other values throw.
                if (printside != 0) {
                    switch (printside) {
                    case 1: {
                        owf.setPrintSide(1);
                        owf.setGrpNewPaper(false);
                        break;
                    }
                    case 2: {
                        owf.setPrintSide(2);
                        owf.setGrpNewPaper(false);
                        break;
                    }
                    case 3: {
                        owf.setPrintSide(1);
                        owf.setGrpNewPaper(true);
                        break;
                    }
                    case 4: {
                        owf.setPrintSide(2);
                        owf.setGrpNewPaper(true);
                        break;
                    }
                    case 5: {
                        owf.setPrintSide(3);
                        owf.setGrpNewPaper(false);
                        break;
                    }
                    case 6: {
                        owf.setPrintSide(3);
                        owf.setGrpNewPaper(true);
                        break;
                    }
                    default:
                        throw new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER);
                    }
                }
                if (printmode != 0) {
                    owf.setPrtMode(printmode);
                }
                if (Itembin != null) {
                    owf.setItemPrintBin(Itembin);
                }

                if (Itemside != null) {
                    owf.setItemPrintSide(Itemside);
                }

                if (tile != null) {
                    owf.setOutputName(tile);
                }

                if (comment != null) {
                    owf.setTtlComment(comment);
                }

                if (s_page != 0) {
                    owf.setStartPage(s_page);
                }

                if (e_page != 0) {
                    owf.setEndPage(e_page);
                }

                // When copy-number printing is on, the copy count and collate setting are not
                // passed at all.
                if (copyprt) {
                    owf.setCopyPrt(copyprt);
                } else if (copies != 0) {
                    owf.setCopyNumber(copies);
                    owf.setCollate(collate);
                }

                if (scale != 0) {
                    owf.setOutputScale(scale);
                }

                if (startpos_unit != 0) {
                    owf.setStartPosition(startpos_unit, startpos_x, startpos_y);
                }

                if (barcode != 0) {
                    // Barcode, LF and FF codes are 1-based in the properties, e.g. lfcode 1
                    // becomes setLFCode(0).
                    owf.setBarCodeData(barcode - 1);
                }

                if (lfcode != 0) {
                    owf.setLFCode(lfcode - 1);
                }

                if (ffcode != 0) {
                    owf.setFFCode(ffcode - 1);
                }

                if (nodata != null) {
                    owf.setNoData(nodata.booleanValue());
                }

                if (time != null) {
                    owf.setJobHResume(time);
                }

                // Any nonzero jobwait enables waiting with mode jobwait - 1, e.g. 2 gives wait
                // mode 1.
                if (jobwait != 0) {
                    owf.setJobWait(true);
                    owf.setJobWaitMode(jobwait - 1);
                }

                if (priority != 0) {
                    owf.setJobPriority(priority);
                }

                // The banner flag is inverted into a code: true gives 0, false gives 1.
                if (banner != null) {
                    if (banner.booleanValue()) {
                        owf.setJobBanner(0);
                    } else {
                        owf.setJobBanner(1);
                    }
                }

                if (inform != null) {
                    owf.setInForm(inform);
                }

                if (replace != null) {
                    owf.setReplaceString(replace);
                }
                if (rate != null) {
                    owf.setPreviewRate(rate);
                }
                // Applied unconditionally, so a false value from the form is passed explicitly.
                owf.setCodeconvReplace(rep);

                // 印刷ダイアログ表示指定
                if (openprtdlg != null) {
                    owf.setOpenPrtDlg(openprtdlg.booleanValue());
                }
                // 印刷停止コード設定
                if (prtpreventionex != 0) {
                    owf.setPrtPreventionEx(prtpreventionex - 1);
                }
                // EUDC埋め込み書設定
                if (eudcembed != 0) {
                    owf.setOwfEmbedEUDC(eudcembed - 1);
                }
                // 印刷終了後アプリ強制終了指定
                if (prtclose != null) {
                    owf.setPrtClose(prtclose.booleanValue());
                }
                // ID_OWFREGFONT
                if (!regfont.isEmpty()) {
                    // Fonts are registered in vector order; each element must be an OwfRegFontSet,
                    // otherwise the cast fails and the outer catch reports an internal error.
                    Object[] fonts = regfont.toArray();
                    String font = null;
                    String tte = null;
                    for (int i = 0; i < fonts.length; i++) {
                        font = ((OwfRegFontSet) fonts[i]).getFontPath();
                        tte = ((OwfRegFontSet) fonts[i]).getTtePath();
                        owf.setOwfRegFont(font, tte);
                    }
                }
                // ID_OWFREGFONTCOLLECTION
                if (!regfontcollection.isEmpty()) {
                    // Like the plain font list, but each entry also carries its TTC order.
                    Object[] fonts = regfontcollection.toArray();
                    String font = null;
                    String tte = null;
                    int order = 0;
                    for (int i = 0; i < fonts.length; i++) {
                        font = ((OwfRegFontSet) fonts[i]).getFontPath();
                        tte = ((OwfRegFontSet) fonts[i]).getTtePath();
                        order = ((OwfRegFontSet) fonts[i]).getTtcOrder();
                        owf.setOwfRegFontCollection(font, tte, order);
                    }
                }

                //用紙呼び込みコード(設定)
                if (prop.containsKey(PrintProperties.ID_PAPERCODE)) {
                    // containsKey guards keep absent keys from reaching the setters, leaving
                    // OwfFile defaults in place.
                    owf.setPaperCode(prop.getProperty(PrintProperties.ID_PAPERCODE));
                }

                //用紙呼び込みジョブコード(連携ジョブへの設定)
                if (prop.containsKey(PrintProperties.ID_JOBPAPERCODE)) {
                    owf.setJobPaperCode(prop.getProperty(PrintProperties.ID_JOBPAPERCODE));
                }

                //JEFモードの設定
                if (prop.containsKey(PrintProperties.ID_JEFMODE)) {
                    // Only set when the key is present, so an absent key does not force JEF mode
                    // off.
                    owf.setJefMode(prop.getPropertyboolean(PrintProperties.ID_JEFMODE));
                }

                if (labeldata != null) {
                    owf.setLabelData(labeldata.booleanValue());
                }
                if (userid != null) {
                    owf.setUserID(userid);
                }
                if (mapfontfile != null) {
                    owf.setMapFontFile(mapfontfile);
                }
                if (bcodadjust != null) {
                    owf.setBcodAdjust(bcodadjust);
                }
                if (printenvfile != null) {
                    owf.setPrintEnvFile(printenvfile);
                }
                if (jobrmsghost != null) {
                    owf.setJobRMsgHost(jobrmsghost);
                }
                if (jobusername != null) {
                    owf.setJobUserName(jobusername);
                }
                if (cbform) {
                    owf.setCbForm(cbform);
                }
                if (cbfile != null) {
                    owf.setCbFile(cbfile);
                }
                if (PropertyReplaceFileName != null) {
                    owf.setPropertyReplace(PropertyReplaceFileName);
                }

                // shareモードに変更開始
                int errcode = 0;
                // The handle is switched to share-read mode before packing; a nonzero result
                // aborts before doPack runs.
                errcode = ChangeOpenModeJNI(handle, FILE_SHARE_READ);

                if (errcode != 0) {
                    throw new ConnectorException(errcode);
                }

                try {
                    owf.doPack();
                } catch (OwfFileException e) {
                    // 異常終了でもオープンモードは戻す
                    ChangeOpenModeJNI(handle, 0);
                    // The restore result is ignored on this path so the pack failure's reason code
                    // is the one reported.
                    throw new OwfException(e.reason, e);
                }

                // オープンモードを戻す
                errcode = ChangeOpenModeJNI(handle, 0);

                // A failed restore after a successful pack still surfaces as a ConnectorException.
                if (errcode != 0) {
                    throw new ConnectorException(errcode);
                }
            }
        } catch (ConnectorException e) {
            // Both checked exception types pass through unchanged so the final catch does not
            // rewrap them.
            throw e;
        } catch (OwfException e) {
            throw e;
        } catch(Throwable t){
        	// Anything else, such as runtime or linkage errors from the setters or native calls,
        	// becomes OAJC_ERROR_INTERNAL with the throwable as cause and its toString as message.
        	ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
        	throw e;
        } 
    }

    /**
     * Returns a native error code, 0 meaning success, as checked by oajcErrorHandling.
     */
    private native int getDataFileNameJNI(long handle);

    /**
     * A null result is read as "no EUC type" and leaves the file encoding at 0.
     */
    private native String getOaEucTypeJNI();

    /**
     * Returns a native error code; 0 is success, and mode 0 is the value used to restore the
     * handle after packing.
     */
    private native int ChangeOpenModeJNI(long handle, int mode);

    /**
     * エラーコードが0以外の場合に例外を送出する
     * 
     * @param errcode
     * @exception ConnectorException
     */
    private void oajcErrorHandling(int errcode) throws ConnectorException {
        // A zero code returns silently, so callers can pass native results straight through.
        if (errcode != 0) {
            ConnectorException e = new ConnectorException(errcode);
            throw e;
        }
    }
}
