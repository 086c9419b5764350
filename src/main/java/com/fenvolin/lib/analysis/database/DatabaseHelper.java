/*
 * Creates and upgrades the SQLite file analysis.db at schema version 4, with four tables:
 * analysis, apm, crash and basic.
 */
package com.fenvolin.lib.analysis.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context ctx) {
        super(ctx, "analysis.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table analysis(_id integer primary key,data_content text,report_policy integer,report_status integer,enent_id text,date integer)");
        db.execSQL("create table apm(_id integer primary key,data_content text,report_policy integer,report_status integer,enent_id text,date integer,priority integer)");
        db.execSQL("create table crash(_id integer primary key,device_info text,date integer,report_status integer,crash text)");
        db.execSQL("create table basic(_id integer primary key,content text,report_policy integer,report_status integer,date integer,log_type integer,priority integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, final int newVersion) {

        // Upgrades add only the tables missing for the old version: from 1 or 2 this creates
        // crash, apm and basic, and from 3 only basic; the analysis table is never created here.
        if (oldVersion < 3) {
            db.execSQL("create table crash(_id integer primary key,device_info text,date integer,report_status integer,crash text)");
            db.execSQL("create table apm(_id integer primary key,data_content text,report_policy integer,report_status integer,enent_id text,date integer,priority integer)");
        }
        if (oldVersion <= 3) {
            db.execSQL("create table basic(_id integer primary key,content text,report_policy integer,report_status integer,date integer,log_type integer,priority integer)");
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The SQLiteOpenHelper default throws on downgrade, so a database file whose stored
        // version is above 4 fails to open.
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
