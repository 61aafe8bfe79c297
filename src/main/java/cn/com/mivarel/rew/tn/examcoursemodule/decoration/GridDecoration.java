/*
 * Adapts the group headers to a grid: every item in the first grid row of a group gets header
 * space. It finds that row by walking back to the group's first position and comparing the offset
 * against the column count.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

/**
 * 网格的分组标题：每组第一行的各项上方都留出标题的位置
 */
public abstract class GridDecoration extends NormalDecoration {

    private final int itemTotalCount;
    private final int spanCount;

    public GridDecoration(int itemTotalCount, int spanCount) {
        this.itemTotalCount = itemTotalCount;
        this.spanCount = spanCount;
    }

    @Override
    protected boolean isInFirstRow(int pos) {
        // Positions at or beyond the known item count never get header space.
        if (pos >= itemTotalCount) {
            return false;
        }
        int start = pos;
        while (start > 0 && !isGroupStart(start)) {
            start--;
        }
        // Example with spanCount 3 and a group that starts at position 4: position 6 is 2 past the
        // start and gets space, position 7 is 3 past and does not.
        return pos - start < spanCount;
    }
}
