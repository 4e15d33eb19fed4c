// Stand-in for LitePal's org.litepal.crud.LitePalSupport: a model row saved, updated and deleted through org.litepal.crud.Orm.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id in the model's table; 0 until the row is saved. */
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it when it is already saved; saved children in the model's lists are tied to it. */
    public boolean save() {
        return Orm.save(this);
    }

    /** With conditions: rewrites the matching rows with this object's values, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        return Orm.saveOrUpdate(this, conditions);
    }

    /** Writes this object's non-default values into the row with the given id. */
    public int update(long id) {
        return Orm.update(this, id);
    }

    /** Deletes the row and the rows of the model's lists that belong to it. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = Orm.delete(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return n;
    }
}
