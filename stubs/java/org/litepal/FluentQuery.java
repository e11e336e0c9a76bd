// Stand-in for LitePal's FluentQuery (org.litepal): the query that LitePal.where/select chain into
// find, which returns the matching rows (their id included) as objects of the given class.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    String[] columns;
    private String[] conditions;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), columns,
                LitePal.clause(conditions), LitePal.args(conditions), null, null, null);
        try {
            List<Field> mapped = LitePal.columns(modelClass);
            Field[] fields = new Field[cursor.getColumnCount()];
            for (int i = 0; i < fields.length; i++) {
                String name = cursor.getColumnName(i);
                if ("id".equalsIgnoreCase(name)) {
                    fields[i] = LitePalSupport.class.getDeclaredField("baseObjId");
                    fields[i].setAccessible(true);
                }
                for (Field column : mapped) {
                    if (column.getName().equalsIgnoreCase(name)) fields[i] = column;
                }
            }
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    Class<?> type = field == null ? null : field.getType();
                    // Only String, int and long fields are filled in this stub, and every other
                    // column leaves the field at its default, whereas LitePal also maps types such
                    // as boolean, double and Date.
                    if (type == String.class) field.set(model, cursor.getString(i));
                    else if (type == int.class) field.setInt(model, cursor.getInt(i));
                    else if (type == long.class) field.setLong(model, cursor.getLong(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
