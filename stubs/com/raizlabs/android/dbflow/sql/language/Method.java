// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.List;

/** An SQL function over properties, e.g. COUNT(*) or MAX(`sequence`). */
public class Method extends Property<Object> {

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX", properties);
    }

    public static Method min(IProperty... properties) {
        return new Method("MIN", properties);
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM", properties);
    }

    public static Method avg(IProperty... properties) {
        return new Method("AVG", properties);
    }

    public static Method total(IProperty... properties) {
        return new Method("TOTAL", properties);
    }

    public static Method group_concat(IProperty... properties) {
        return new Method("GROUP_CONCAT", properties);
    }

    public static Method method(String methodName, IProperty... properties) {
        return new Method(methodName, properties);
    }

    public Method(String methodName, IProperty... properties) {
        super(null, NameAlias.rawBuilder(render(methodName, properties)).build());
    }

    private static String render(String methodName, IProperty... properties) {
        List<String> arguments = new ArrayList<>();
        for (IProperty property : properties) {
            arguments.add(property.getNameAlias().getFullQuery());
        }
        return methodName + "(" + (arguments.isEmpty() ? "*" : QueryBuilder.join(", ", arguments)) + ")";
    }
}
