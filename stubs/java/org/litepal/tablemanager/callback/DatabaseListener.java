// Stand-in for LitePal's DatabaseListener (org.litepal): the database create/upgrade callbacks.
package org.litepal.tablemanager.callback;

public interface DatabaseListener {

    void onCreate();

    void onUpgrade(int oldVersion, int newVersion);
}
