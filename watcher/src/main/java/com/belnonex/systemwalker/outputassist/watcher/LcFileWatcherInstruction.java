/*
 * Holds the watcher settings as decimal text in a Properties table under the lc.file.watcher.*
 * keys declared here, alongside the constants that govern them.
 * LcFileWatcherMapping.createMappingData fills one instance from the configuration and checks
 * status, interval, maximum and the delete/move choice against the default, allowed-value and
 * min/max constants below. Status accepts only 0 (stop) or 1 (start), and the delete/move choice
 * only 0 (delete) or 1 (move). The interval may range from 1 to 99999 and the maximum from 1 to
 * 100, both inclusive. Readers must parse the numeric values back to int.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import java.util.Properties;

/**
 * DARS指示リファレンス
 *
 * 指示リファレンスをPropertiesクラスを継承して実装。
 */
public class LcFileWatcherInstruction extends Properties {

    /**
     * DARS指示が格納されるプロセスプロパティーのキー
     */
    /* 指示リファレンス[ステータス] */
    public static final String LCFW_STATUS = "lc.file.watcher.status";

    /* 指示リファレンス[位置] */
    public static final String LCFW_POSITION = "lc.file.watcher.position";

    /* 指示リファレンス[対象ファイル] */
    public static final String LCFW_OBJECT = "lc.file.watcher.object";

    /* 指示リファレンス[監視間隔] */
    public static final String LCFW_INTERVAL = "lc.file.watcher.interval";

    /* 指示リファレンス[最大同時同時監視ファイル数] */
    public static final String LCFW_MAX = "lc.file.watcher.max";

    /* 指示リファレンス[DATファイル削除/移動指定] */
    public static final String LCFW_HANDLE = "lc.file.watcher.handle";

    /* 指示リファレンス[移動先パス] */
    public static final String LCFW_MOVE = "lc.file.watcher.move";

    /**
     * DARS指示DATファイルのデフォルト値
     */
    /**
     * [指示リファレンス[ステータス]] デフォルト値
     */
    public static final int LCFW_STATUS_DEFVALUE = 0;

    /**
     * [指示リファレンス[位置]] デフォルト値
     */
    public static final String LCFW_POSITION_DEFVALUE = "";

    /**
     * [指示リファレンス[対象ファイル]] デフォルト値
     */
    public static final String LCFW_OBJECT_DEFVALUE = "*.dat";

    /**
     * [指示リファレンス[監視間隔]] デフォルト値
     */
    public static final int LCFW_INTERVAL_DEFVALUE = 3;

    /**
     * [指示リファレンス[最大同時同時監視ファイル数]] デフォルト値
     */
    public static final int LCFW_MAX_DEFVALUE = 1;

    /**
     * [指示リファレンス[DATファイル削除/移動指定]] デフォルト値
     */
    public static final int LCFW_HANDLE_DEFVALUE = 0;

    /**
     * [指示リファレンス[移動先パス]] デフォルト値
     */
    public static final String LCFW_MOVE_DEFVALUE = "";

    /**
     * [指示リファレンス[ステータス]] 0：停止
     */
    public static final int LCFW_STATUS_OFF = 0;

    /**
     * [指示リファレンス[ステータス]] 1：起動
     */
    public static final int LCFW_STATUS_ON = 1;

    /**
     * [指示リファレンス[DATファイル削除/移動指定]] 0：ファイル削除
     */
    public static final int LCFW_HANDLE_DELETE = 0;

    /**
     * [指示リファレンス[DATファイル削除/移動指定]] 1：ファイル移動
     */
    public static final int LCFW_HANDLE_MOVE = 1;

    /**
     * [指示リファレンス[監視間隔]] 範囲最小値
     */
    public static final int LCFW_INTERVAL_MINVALUE = 1;

    /**
     * [指示リファレンス[監視間隔]] 範囲最大値
     */
    public static final int LCFW_INTERVAL_MAXVALUE = 99999;

    /**
     * [指示リファレンス[最大同時同時監視ファイル数]] 範囲最小値
     */
    public static final int LCFW_MAX_MINVALUE = 1;

    /**
     * [指示リファレンス[最大同時同時監視ファイル数]] 範囲最大値
     */
    public static final int LCFW_MAX_MAXVALUE = 100;

    /**
     * Properties is Serializable, so a fixed version id keeps the serialized form of this subclass
     * stable.
     */
    private static final long serialVersionUID = 0L;

}
