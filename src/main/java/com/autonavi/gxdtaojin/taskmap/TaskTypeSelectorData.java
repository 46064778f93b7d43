/*
 * Gson model that reads the JSON key taskTypes into a list of SelectorItem, with Keep preventing
 * the shrinker from renaming the field.
 */
package com.autonavi.gxdtaojin.taskmap;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.SelectorItem;

@Keep
public class TaskTypeSelectorData {

  @SerializedName(value = "taskTypes")
  private List<SelectorItem> selectorList;

  public List<SelectorItem> getSelectorList() {
    return selectorList;
  }

  public void setSelectorList(List<SelectorItem> selectorList) {
    this.selectorList = selectorList;
  }
}
