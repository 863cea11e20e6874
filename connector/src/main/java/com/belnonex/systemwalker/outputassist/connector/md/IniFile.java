package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdUtility;

/**
 * In-memory ini table mapping each section name to a key/value HashMap. A file is either fully
 * sectioned or fully unsectioned. The check field records which: 0 undecided, 1 sectioned, 2
 * unsectioned. It is fixed by the first entry read or set, and stays fixed until readIni or a
 * flush resets it.
 */
public class IniFile {
    /**
     * Reserved map key for entries with no section. A header spelled exactly like this is stored
     * under the same key, and a flush then writes only that block, without a header.
     */
    private final static String NOSECTION = "_N_O_S_E_C_T_I_O_N_";
    private final static String _CLASSNAME_ = "IniFile";
    /**
     * With 99 retries the longest wait before giving up is about 99 x 50 = 4950 ms.
     */
    private final static int FLUSHINI_OPEN_RETRY_INTERVAL = 50;
    private final static int FLUSHINI_OPEN_RETRY_MAXNUM = 99;

    // ini section lists
    private HashMap sectionMap = new HashMap();

    // ini file chack
    private byte check = 0;

    // Constractor
    public IniFile() {
    }

    // Constractor
    public IniFile(String filename) throws IOException {
        // Reads at once in the platform default encoding. Throws if the file is missing or mixes
        // the two modes.
        readIni(filename);
    }

    // Constractor
    public IniFile(String filename, String encode) throws IOException {
        readIni(filename, encode);
    }

    /**
     * Output to file registered data
     *
     * @param filename
     *            File name
     * @param encode
     *            File encode
     * @param update
     *            Regeneration flag
     * @exception IOException
     */
    public void flushIni(String filename, String encode, boolean update)
            throws IOException {

        // Sections and keys come out in HashMap order, not in the order they were read or set.
        File file = new File(filename);
        if (encode == null) {
            encode = System.getProperty("file.encoding");
        }
        boolean flushcheck = false; // write result check

        // createNewFile returns false for an existing file. With update true that file is
        // overwritten. Otherwise the call fails before anything is written or cleared.
        if (!file.createNewFile() && !update) {
            throw new IOException(filename + " has already existed.");
        }

        FileOutputStream outfile = null;
        OutputStreamWriter out = null;
        BufferedWriter writer = null;

        try {
            outfile = new FileOutputStream(file);
            out = new OutputStreamWriter(outfile, encode);
            writer = new BufferedWriter(out);

            // With Section
            if (sectionMap.get(NOSECTION) == null) {
                // output section(ok when section have data)
                for (Iterator sectionIt = sectionMap.keySet().iterator(); sectionIt
                        .hasNext(); ) {

                    // Every section gets a header, even one without keys. Entries whose value is
                    // null are left out.
                    String section = (String) sectionIt.next();
                    writer.write("[" + section + "]");
                    writer.newLine();

                    HashMap valueMap = (HashMap) sectionMap.get(section);
                    for (Iterator valueIt = valueMap.keySet().iterator(); valueIt
                            .hasNext(); ) {

                        String key = (String) valueIt.next();
                        String value = (String) valueMap.get(key);
                        if (value != null) {
                            writer.write(key + "=" + value);
                            writer.newLine();
                        }
                    }
                }

            } else {
                // Without section
                HashMap nosectionMap = (HashMap) sectionMap.get(NOSECTION);
                // This branch runs whenever the unsectioned map exists, and then no named section
                // is written.
                Iterator valueIt = nosectionMap.keySet().iterator();
                while (valueIt.hasNext()) {
                    String key = (String) valueIt.next();
                    String value = (String) nosectionMap.get(key);
                    writer.write(key + "=" + value);
                    writer.newLine();
                }
            }

            // 全部OK
            flushcheck = true;

        } catch (IOException ioe) {
            throw ioe;

        } finally {
            // Registered data is discarded even when the write throws, so it must be set again
            // before a retry.
            sectionMap.clear(); // list clear
            check = 0; // initial check
            if (writer != null) {
                writer.close();
            }
            if (out != null) {
                out.close();
            }
            if (outfile != null) {
                outfile.close();
            }

            // Delete file when write failed (not when it could not be opened)
            if (!flushcheck && outfile != null && file.exists()) {
                file.delete();
            }

        }

    }

    /**
     * Output to file registered data
     *
     * @param filename
     *            File name
     * @param update
     *            Regeneration flag
     * @exception IOException
     */
    public void flushIni(String filename, boolean update) throws IOException {
        flushIni(filename, null, update);
    }

    /**
     * Same output as flushIni, but with no existence check: an existing file is always
     * overwritten. A failed open is retried instead of failing at once.
     */
    public void flushIniNoCheck(String filename, String encode)
            throws IOException {
        final String _METHODNAME_ = "flushIniNoCheck";
        String _SOURCECODE_ = "E1110100";

        File file = new File(filename);
        if (encode == null) {
            encode = System.getProperty("file.encoding");
        }
        boolean flushcheck = false; // write result check

        FileOutputStream outfile = null;
        OutputStreamWriter out = null;
        BufferedWriter writer = null;

        try {
            // i runs from 0 to 99, so there are 100 open attempts. The last failure is rethrown
            // rather than retried, so outfile is never null once the loop ends.
            for (int i = 0; i <= IniFile.FLUSHINI_OPEN_RETRY_MAXNUM; i++) {
                try {
                    outfile = new FileOutputStream(file);
                    if (i > 0) {
                        // Success after 1 or more retry
                        _SOURCECODE_ = "E1110101";
                        // Traced only when the open succeeded after at least one failure, with the
                        // retry count.
                        MdTrace.putTraceDetail("[Common]", _CLASSNAME_,
                                _METHODNAME_, _SOURCECODE_, filename
                                        + " open retry:" + i);
                    }
                    break; // TryOpen loop break

                } catch (IOException ioe) {
                    if (i < IniFile.FLUSHINI_OPEN_RETRY_MAXNUM) {
                        try {
                            // An interrupt during the pause stops retrying and rethrows the open
                            // failure, not the InterruptedException.
                            Thread.sleep(IniFile.FLUSHINI_OPEN_RETRY_INTERVAL);
                            continue;
                        } catch (InterruptedException e) {
                            // target trace
                            _SOURCECODE_ = "E1110102";
                            MdTrace.putTraceError("[Common]", _CLASSNAME_,
                                    _METHODNAME_, _SOURCECODE_, filename
                                            + " open retry:" + i);

                            // throw IOException
                            throw ioe;
                        }

                    } else {
                        // target trace
                        _SOURCECODE_ = "E1110103";
                        MdTrace.putTraceError("[Common]", _CLASSNAME_,
                                _METHODNAME_, _SOURCECODE_,
                                "Failed to open " + filename);

                        // throw IOException after open is retry
                        throw ioe;
                    }
                } // TryOpen end
            } // TryOpen loop end

            out = new OutputStreamWriter(outfile, encode);
            writer = new BufferedWriter(out);

            // With Section
            if (sectionMap.get(NOSECTION) == null) {
                // output section(ok when section have data)
                for (Iterator sectionIt = sectionMap.keySet().iterator(); sectionIt
                        .hasNext(); ) {

                    String section = (String) sectionIt.next();
                    writer.write("[" + section + "]");
                    writer.newLine();

                    HashMap valueMap = (HashMap) sectionMap.get(section);
                    for (Iterator valueIt = valueMap.keySet().iterator(); valueIt
                            .hasNext(); ) {

                        String key = (String) valueIt.next();
                        String value = (String) valueMap.get(key);
                        if (value != null) {
                            writer.write(key + "=" + value);
                            writer.newLine();
                        }
                    }
                }

            } else {
                // Without section
                HashMap nosectionMap = (HashMap) sectionMap.get(NOSECTION);
                Iterator valueIt = nosectionMap.keySet().iterator();
                while (valueIt.hasNext()) {
                    String key = (String) valueIt.next();
                    String value = (String) nosectionMap.get(key);
                    writer.write(key + "=" + value);
                    writer.newLine();
                }
            }

            // 全部OK
            flushcheck = true;

        } catch (IOException ioe) {
            throw ioe;

        } finally {
            sectionMap.clear(); // list clear
            check = 0; // initial check
            if (writer != null) {
                writer.close();
            }
            if (out != null) {
                out.close();
            }
            if (outfile != null) {
                outfile.close();
            }

            // Delete file when write failed (not when it could not be opened)
            if (!flushcheck && outfile != null && file.exists()) {
                file.delete();
            }

        }

    }

    /**
     * Get Ini file value。When no specify section use of "_N_O_S_E_C_T_I_O_N_"
     * 
     * @param key
     *            Key
     * @return data
     */
    public String getIni(String key) {
        // Looks only in the unsectioned block, so in a sectioned file it always returns null.
        return this.getIni(NOSECTION, key);
    }

    /**
     * Get Ini file value。When no specify section use of "_N_O_S_E_C_T_I_O_N_"
     * 
     * @param section
     *            Section
     * @param key
     *            Key
     * @return data
     */
    public String getIni(String section, String key) {
        String value = null;

        // Null when the section or the key is absent. A key stored with a null value also gives
        // null.
        HashMap valueMap = (HashMap) sectionMap.get(section);
        if (valueMap != null) {
            value = (String) valueMap.get(key);
        }
        return value;
    }

    /**
     * Get All Section lists。When no specify section use of "_N_O_S_E_C_T_I_O_N_"
     * @return HashMap
     */
    public HashMap getList() {
        return getList(NOSECTION);
    }

    /**
     * Get All Section lists。When no specify section use of "_N_O_S_E_C_T_I_O_N_"
     * 
     * @return HashMap
     */
    public HashMap getList(String section) {

        // Returns the stored map itself or null. Changes made through it bypass the
        // sectioned/unsectioned check.
        HashMap valueMap = (HashMap) sectionMap.get(section);

        return valueMap;
    }

    /**
     * ini read
     * 
     * @param filename
     *            File name
     */
    public void readIni(String filename) throws IOException {
        readIni(filename, null);
    }

    /**
     * ini read
     * 
     * @param filename
     *            File name
     */
    public void readIni(String filename, String encode) throws IOException {
        File file = new File(filename);
        if (encode == null) {
            encode = System.getProperty("file.encoding");
        }
        // Checked before clearing, so a missing file leaves the previous contents in place.
        if (!file.exists()) {
            throw new IOException(filename + " doesn't exist.");
        }

        // Reading replaces earlier data rather than merging with it, and lets the file choose the
        // mode afresh.
        sectionMap.clear();
        check = 0;

        FileInputStream infile = null;
        InputStreamReader in = null;
        BufferedReader reader = null;

        try {
            infile = new FileInputStream(file);
            in = new InputStreamReader(infile, encode);
            reader = new BufferedReader(in);

            // Lines before the first header belong to the unsectioned block.
            String section = NOSECTION; // when no specify section use of NOSECTION
			while (reader.ready()) {
			        int equalIndex;
			
			        String str = reader.readLine();
			        String key = null;
			        String value = null;
			
			        // Skip
			        if (str.length() == 0 || str.startsWith("#")) {
			            // Only lines whose very first character is '#' are comments. An indented
			            // '#' line containing '=' is read as an entry.
			            continue;
			            // section
			        } else if (str.startsWith("[") && str.endsWith("]")) {
			            // A header must start with '[' and end with ']' exactly. Trailing blanks
			            // make it an ordinary line, which is skipped unless it contains '='.
			            str = MdUtility.replaceAll(str, "[", "");
			            section = MdUtility.replaceAll(str, "]", "");
			            // Checkensou
			            if (check == 0) {
			                check = 1; // with section
			            }
			            // A header after unsectioned entries fails the whole read, and entries
			            // already read stay in the map. The reverse order cannot fail, because
			            // keys after a header simply go into that section.
			            if (check == 2) {
			                throw new IOException(filename + " cannot be read.");
			            }
			            // key, value
			        } else {
			            // The line splits at the first '=' and nothing is trimmed: "a = b=c" gives
			            // key "a " and value " b=c". Lines with no '=' are dropped.
			            equalIndex = str.indexOf("=");
			            if (equalIndex == -1) {
			                continue; // not target data
			            }
			
			            key = str.substring(0, equalIndex);
			            value = str.substring(equalIndex + 1);
			
			            // Checkensou
			            if (check == 0) {
			                check = 2; // without section
			            }
			
			        }
			
			        // add list
			        HashMap valueMap = (HashMap) sectionMap.get(section);
			        // A header creates its section even when no keys follow, so empty sections
			        // survive a read and a flush.
			        if (valueMap == null) {
			            valueMap = new HashMap();
			            sectionMap.put(section, valueMap);
			        }
			        // set value
			        if (key != null) {
			            valueMap.put(key, value);
			        }
			    }

        } catch (IOException ioe) {
            throw ioe;

        } finally {
            if (reader != null) {
                reader.close();
            }
            if (in != null) {
                in.close();
            }
            if (infile != null) {
                infile.close();
            }

        }

    }

    /**
     * Set data。When no specify section use of "_N_O_S_E_C_T_I_O_N_"
     * 
     * @param key
     *            Key
     * @param value
     *            Set data
     * @return true:Success false:Failed
     */
    public boolean setIni(String key, String value) {

        return this.setIni(NOSECTION, key, value);
    }

    /**
     * Set data
     * 
     * @param section
     *            Section
     * @param key
     *            Key
     * @param value
     *            Set data
     * @return true:Success false:Failed
     */
    public boolean setIni(String section, String key, String value) {

        // Checkensou
        if (!section.equals(NOSECTION) && check == 0) {
            // The first call fixes the mode. After setIni("s","k","v"), setIni("k","v") returns
            // false and stores nothing, and the reverse is refused likewise. section must not be
            // null.
            check = 1; // with section
        }
        if (section.equals(NOSECTION) && check == 0) {
            check = 2; // without section
        }

        HashMap valueMap = (HashMap) sectionMap.get(section);

        // added with section
        if (!section.equals(NOSECTION) && check == 1) {
            // add list
            if (valueMap == null) {
                valueMap = new HashMap();
                sectionMap.put(section, valueMap);
            }
            valueMap.put(key, value);

            return true;

            // added without section
        } else if (section.equals(NOSECTION) && check == 2) {
            // add list
            if (valueMap == null) {
                valueMap = new HashMap();
                sectionMap.put(section, valueMap);
            }
            valueMap.put(key, value);

            return true;

            // added otherwise
        } else {

            return false;
        }
    }

}
