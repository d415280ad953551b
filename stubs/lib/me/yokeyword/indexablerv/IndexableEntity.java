// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entity listed under its index letter.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the entity is indexed by (e.g. a city name). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the index letter the adapter computed for the entity. */
    void setFieldPinyinIndexBy(String pinyin);
}
