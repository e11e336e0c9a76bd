// Stand-in for LitePal's static facade (org.litepal.LitePal): opens the database named in
// assets/litepal.xml on Android's SQLite, with one table per mapped class (an id primary key plus
// a column per field), and runs the queries the dao classes make.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.callback.DatabaseListener;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static DatabaseListener sListener;

    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * 按 assets/litepal.xml 打开(首次则创建)数据库
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            String name = null;
            int version = 1;
            final List<String> mapping = new ArrayList<>();
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(sContext.getAssets().open("litepal.xml"), "UTF-8");
                // Only dbname, version and mapping are read here, so the storage and cases
                // settings that LitePal accepts in litepal.xml have no effect.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) name = parser.getAttributeValue(null, "value");
                    if ("version".equals(parser.getName())) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    if ("mapping".equals(parser.getName())) mapping.add(parser.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new RuntimeException("litepal.xml", e);
            }
            sHelper = new SQLiteOpenHelper(sContext, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, 0);
                    if (sListener != null) sListener.onCreate();
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // On upgrade this stub only creates tables that are missing, so a field added
                    // to an already created class gets no column, unlike LitePal, which alters the
                    // tables to match the mapped classes.
                    for (String className : mapping) {
                        try {
                            Class<?> cls = Class.forName(className);
                            StringBuilder sql = new StringBuilder("create table if not exists ").append(cls.getSimpleName())
                                    .append(" (id integer primary key autoincrement");
                            for (Field field : columns(cls)) {
                                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text" : " integer");
                            }
                            db.execSQL(sql.append(")").toString());
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (oldVersion > 0 && sListener != null) sListener.onUpgrade(oldVersion, newVersion);
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    public static void registerDatabaseListener(DatabaseListener listener) {
        sListener = listener;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        FluentQuery query = new FluentQuery();
        query.columns = columns;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LitePalSupport.class) {
            return getDatabase().delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
        }
    }

    /**
     * 映射为列的字段: 本类及父类(到 LitePalSupport 为止)的非静态 String/int/long 字段
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> cls = modelClass; cls != LitePalSupport.class && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                Class<?> type = field.getType();
                int modifiers = field.getModifiers();
                // Only String, int and long fields become columns here, while LitePal also maps
                // types such as boolean, float, double and Date.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && (type == String.class || type == int.class || type == long.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * 条件的第一项是 where 子句, 其余是它的 ? 参数
     */
    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
