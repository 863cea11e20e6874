/*
 * Supplies the watcher's settings from the SURVEILLANCE section of a configuration file in the
 * install directory, falling back to built-in defaults for keys the file lacks. The file is read
 * once, on the first getProperty call, into a static IniFile that all later calls share, and the
 * loaded section is then written to the trace as one line. A read failure is reported to the trace
 * and to syslog but not rethrown, so lookups keep working on defaults. All values, numbers
 * included, are returned as strings.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import com.belnonex.systemwalker.outputassist.io.IniFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class LcFileWatcherConfig {

    private static final String _CLASSNAME_ = "LcFileWatcherConfig";

    private static final String CONFIG_FILENAME = "f3gbdars.conf";

    public static final int DIRECTORY_PATH_LENGTH = 260;

    public static final int ROTATION_COUNT = 1000;

    private static final String SECTIONNAME = "SURVEILLANCE";


    public static final String STATUS = "Status";

    public static final String SURVDIR = "SurvDir";

    public static final String SURVFILE = "SurvFile";

    public static final String INTERVAL = "Interval";

    public static final String PARANUM = "ParaNum";

    public static final String ERRFILE = "ErrFile";

    public static final String MOVEDIR = "MoveDir";

    public static final int STATUS_DEFVALUE = 0;

    public static final String SURVDIR_DEFVALUE = "";

    public static final String SURVFILE_DEFVALUE = "*.dat";

    public static final int INTERVAL_DEFVALUE = 3;

    public static final int PARANUM_DEFVALUE = 1;

    public static final int ERRFILE_DEFVALUE = 0;

    public static final String MOVEDIR_DEFVALUE = "";

    public static final int STATUS_OFF = 0;

    public static final int STATUS_ON = 1;

    public static final int ERRFILE_DELETE = 0;

    public static final int ERRFILE_MOVE = 1;

    /**
     * getProperty returns values as text, without checking them against these bounds.
     */
    public static final int INTERVAL_MINVALUE = 1;

    public static final int INTERVAL_MAXVALUE = 99999;

    public static final int PARANUM_MINVALUE = 1;

    public static final int PARANUM_MAXVALUE = 100;

    protected static final String JNILIBRARYNAME = "f3gbdars";



    /**
     * Defaults are stored as strings, so Interval's default is "3", because getProperty returns
     * the same String type for file values and for defaults.
     */
    private static final HashMap defaultMap = new HashMap();

    private static IniFile iniFile;

    static {

        defaultMap.put(STATUS, String.valueOf(STATUS_DEFVALUE));
        defaultMap.put(SURVDIR, SURVDIR_DEFVALUE);
        defaultMap.put(SURVFILE, SURVFILE_DEFVALUE);
        defaultMap.put(INTERVAL, String.valueOf(INTERVAL_DEFVALUE));
        defaultMap.put(PARANUM, String.valueOf(PARANUM_DEFVALUE));
        defaultMap.put(ERRFILE, String.valueOf(ERRFILE_DEFVALUE));
        defaultMap.put(MOVEDIR, MOVEDIR_DEFVALUE);
    }

    private LcFileWatcherConfig() {

    }

    /**
     * A key found in neither the file nor defaultMap gives null, yet the default-value trace is
     * still written. A null key returns null before the file is loaded.
     */
    public static final String getProperty(String key) {

        String value = null;
        IniFile watcherData = null;

        if (key == null) {
            return null;
        }
        watcherData = getWatcherData();
        value = watcherData.getIni(SECTIONNAME, key);
        if (value == null) {
            value = (String)defaultMap.get(key);
            LcFileWatcherTrace.putTraceDetail(
                    _CLASSNAME_, 
                    "getProperty",
                    "LCW1040101J",
                    key + " is default value.");
        }
        return value;
    }

    /**
     * Synchronized so that concurrent first calls load the file only once. iniFile is assigned
     * before the read, so after a failed read the empty IniFile stays cached and the file is never
     * read again; every property then comes from defaultMap.
     */
    private static synchronized IniFile getWatcherData() {

        final String _METHODNAME_ = "getWatcherData";
        String _SOURCECODE_ = "LCW1040201J";

        if (iniFile == null) {

            iniFile = new IniFile();
            String fileName = null;
            try {
                // LcFileWatcherInit.installDir must be set before the first call, because the path
                // built here is used for the only load.
                fileName = LcFileWatcherInit.installDir
                        + File.separator + CONFIG_FILENAME;
                iniFile.readIni(fileName);

            } catch (IOException ioe) {

                String msg = "Failed to read ConfigFile:" + fileName;

                LcFileWatcherTrace.putTraceError(
                        _CLASSNAME_,
                        _METHODNAME_,
                        _SOURCECODE_,
                        "Class:" + ioe.getClass().getName()
                                + " Message:" + msg);

                LcFileWatcherSyslog.putSyslog(
                        LcFileWatcherSyslog.MSG_DARS_2_INTERNAL_ERROR,
                        msg, null);
            }
            _SOURCECODE_ = "LCW1040202J";
            StringBuffer configInfoStr = new StringBuffer();
            HashMap map = iniFile.getList(SECTIONNAME);

            // Builds one trace line such as "LcFileWatcherConfig load data is {Interval=5,
            // ParaNum=2}", with a comma before every entry except the first. An absent or empty
            // section gives "{}".
            if ((map != null) && (map.size() != 0)) {

                for (Iterator it = map.keySet().iterator(); it
                        .hasNext();) {

                    if (configInfoStr.length() != 0) {
                        configInfoStr.append(", ");
                    }

                    String key = (String)it.next();
                    String value = (String)map.get(key);

                    configInfoStr.append(key);
                    configInfoStr.append("=");
                    configInfoStr.append(value);
                }
            }
            configInfoStr.insert(0,
                    "LcFileWatcherConfig load data is {");
            configInfoStr.append("}");
            LcFileWatcherTrace.putTraceDetail(
                    _CLASSNAME_,
                    _METHODNAME_,
                    _SOURCECODE_,
                    configInfoStr.toString());
        }
        return iniFile;
        
    }

}
