/*
 * Gathers shared constants: the base list layout resource, plus the first page index and page size
 * used for paging.
 */
package jerry.framework.constants;

import jerry.framework.R;

/**
 * 常量
 */
public class ConstantValues {
    public static final int RES_LAYOUT_BASE_LIST = R.layout.layout_base_list;
    /**
     * 分页起始页
     */
    public static final int PAGE_START = 0;
    /**
     * 分页每页条数
     */
    public static final int PAGE_SIZE = 20;
}
