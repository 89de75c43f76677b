/*
 * Wraps a single list of OptionLowerCase entries, held and returned by reference, which stays null
 * until setOptions is called.
 */
package com.ixvebex.pc.bean;

import java.util.List;

/**
 * 选项列表实体
 */
public class OptionListLowerCase {
    private List<OptionLowerCase> options;

    public List<OptionLowerCase> getOptions() {
        return options;
    }

    public void setOptions(List<OptionLowerCase> options) {
        this.options = options;
    }
}
