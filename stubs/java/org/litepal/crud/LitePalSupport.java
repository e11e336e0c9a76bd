// Stand-in for LitePal's LitePalSupport (org.litepal.crud): the superclass of the mapped entities,
// saving, updating and deleting their row (kept by the id in baseObjId) in the table of their class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    protected long baseObjId;

    /**
     * 已保存过(有 id)则更新该行, 否则插入; 写入全部基本类型字段和非 null 的 String
     */
    public boolean save() {
        synchronized (LitePalSupport.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            if (baseObjId > 0) {
                return db.update(getClass().getSimpleName(), values(false), "id=?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db.insert(getClass().getSimpleName(), null, values(false));
            return baseObjId > 0;
        }
    }

    /**
     * 没有符合条件的行则插入, 否则把本对象保存到每一个符合条件的行
     */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePalSupport.class) {
            Cursor cursor = LitePal.getDatabase().query(getClass().getSimpleName(), new String[]{"id"},
                    LitePal.clause(conditions), LitePal.args(conditions), null, null, null);
            try {
                if (!cursor.moveToFirst()) return save();
                do {
                    baseObjId = cursor.getLong(0);
                    save();
                } while (cursor.moveToNext());
                return true;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 把不是默认值(0, null)的字段写入所有符合条件的行
     */
    public int updateAll(String... conditions) {
        synchronized (LitePalSupport.class) {
            return LitePal.getDatabase().update(getClass().getSimpleName(), values(true),
                    LitePal.clause(conditions), LitePal.args(conditions));
        }
    }

    /**
     * 删除本对象所在的行; 未保存过的对象不删任何行
     */
    public int delete() {
        synchronized (LitePalSupport.class) {
            if (baseObjId <= 0) return 0;
            int count = LitePal.getDatabase().delete(getClass().getSimpleName(), "id=?", new String[]{String.valueOf(baseObjId)});
            baseObjId = 0;
            return count;
        }
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                // Because 0 and null are skipped, updateAll here can never write those values, and
                // this stub has no setToDefault, which LitePal offers for that case.
                if (value == null || skipDefaults && value instanceof Number && ((Number) value).longValue() == 0) continue;
                if (value instanceof String) values.put(field.getName(), (String) value);
                else values.put(field.getName(), ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
