// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): groups the data into sections titled by index letter.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The index letter of an entity is the first letter of its index field: a Latin letter as it is, a
 * common Chinese character by its pinyin initial (GB2312 level-1 order), anything else "#".
 * Sections run A-Z then "#"; with compare mode 1 the entries of a section are sorted (Chinese
 * collation), otherwise they keep their order in the data.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    /** GB2312 codes where each pinyin initial starts; the last entry ends level 1. */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> originalPositions = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private int compareMode;
    private OnItemTitleClickListener titleClickListener;
    private OnItemContentClickListener<T> contentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        rebuild();
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    boolean isTitle(int position) {
        return rows.get(position) instanceof String;
    }

    /** Index titles in order, each with its adapter position. */
    TreeMap<String, Integer> titlePositions() {
        TreeMap<String, Integer> map = new TreeMap<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof String) {
                map.put((String) rows.get(i), i);
            }
        }
        return map;
    }

    private void rebuild() {
        TreeMap<String, List<Integer>> sections = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : (b.equals("#") ? -1 : a.compareTo(b)));
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String letter = indexLetter(entity.getFieldIndexBy());
            // Only the one index letter reaches the entity here, whereas the library hands it the
            // full pinyin of the index field.
            entity.setFieldPinyinIndexBy(letter);
            List<Integer> section = sections.get(letter);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(letter, section);
            }
            section.add(i);
        }
        rows.clear();
        originalPositions.clear();
        final Collator collator = Collator.getInstance(Locale.CHINA);
        for (String letter : sections.keySet()) {
            List<Integer> section = sections.get(letter);
            if (compareMode == 1) {
                Collections.sort(section, (a, b) -> collator.compare(String.valueOf(datas.get(a).getFieldIndexBy()), String.valueOf(datas.get(b).getFieldIndexBy())));
            }
            rows.add(letter);
            originalPositions.add(-1);
            for (Integer index : section) {
                rows.add(datas.get(index));
                originalPositions.add(index);
            }
        }
        notifyDataSetChanged();
    }

    static String indexLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(text.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        // Only GB2312 level-1 characters get a letter here, so a level-2 Chinese character falls
        // to "#", whereas the library converts it to pinyin like any other.
        try {
            byte[] gb = String.valueOf(c).getBytes("GB2312");
            if (gb.length == 2) {
                int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                        return String.valueOf(GB_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return "#";
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isTitle(position) ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object row = rows.get(position);
        if (row instanceof String) {
            onBindTitleViewHolder(holder, (String) row);
        } else {
            onBindContentViewHolder(holder, (T) row);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                if (row instanceof String) {
                    if (titleClickListener != null) {
                        titleClickListener.onItemClick(v, current, (String) row);
                    }
                } else if (contentClickListener != null) {
                    contentClickListener.onItemClick(v, originalPositions.get(current), current, (T) row);
                }
            }
        });
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
