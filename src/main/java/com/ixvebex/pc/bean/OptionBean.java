package com.ixvebex.pc.bean;

import java.io.Serializable;

/**
 * One choice of the add-customer options (来源, 面积, 价格, 区域, 等级, 性别). optionId is text on
 * the wire. select marks a region ticked in the multi-choice dialog. Serializable because
 * OptionList is.
 */
public class OptionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String optionId;
    private String optionName;
    private boolean select;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
