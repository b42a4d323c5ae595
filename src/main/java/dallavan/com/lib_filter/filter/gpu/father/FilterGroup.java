package dallavan.com.lib_filter.filter.gpu.father;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * A GPUImageFilterGroup holding BaseFilters: they are drawn one after the other, in list order. The
 * group is handed the GPUImage filters they wrap, so that it unfolds a wrapped group into its own
 * steps and each step draws into the group's next framebuffer.
 */
public class FilterGroup extends BaseFilter {

    private final List<BaseFilter> filters;
    private final GPUImageFilterGroup group;

    public FilterGroup(List<BaseFilter> filters) {
        this(filters, new GPUImageFilterGroup(new ArrayList<>()));
        for (BaseFilter filter : filters) {
            group.addFilter(filter.filter);
        }
    }

    private FilterGroup(List<BaseFilter> filters, GPUImageFilterGroup group) {
        super(group);
        this.filters = filters;
        this.group = group;
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
        group.addFilter(filter.filter);
    }
}
