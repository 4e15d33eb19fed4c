// Stand-in for LitePal's org.litepal.FluentQuery: a query built from where/order/limit, run by org.litepal.crud.Orm.
package org.litepal;

import org.litepal.crud.Orm;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    String order;
    String limit;
    String offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    private String limitClause() {
        return limit == null ? (offset == null ? null : "-1 OFFSET " + offset) : limit + (offset == null ? "" : " OFFSET " + offset);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return Orm.find(modelClass, conditions, order, limitClause(), isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        // Always asks for one row, dropping any earlier limit, even 0; LitePal keeps a limit of 0
        // there and so finds nothing.
        List<T> list = Orm.find(modelClass, conditions, order, "1" + (offset == null ? "" : " OFFSET " + offset), isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return Orm.count(modelClass, conditions);
    }
}
