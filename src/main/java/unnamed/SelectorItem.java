/*
 * Models a tree of selectable options whose text, item ID and optional child list carry Gson
 * serialized names. A parent's selection is worked out from its children, not from its own flag.
 * setSelected pushes one flag down through every descendant. getSelectedText builds a label from
 * the selected branches, and treats a selected first child as standing for the whole parent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectorItem{
    @SerializedName("text")
    public String text;
    public boolean selected;
    @SerializedName("subSelectorList")
    @Nullable
    public List<SelectorItem> subSelectorList;
    @SerializedName("itemId")
    public String itemId;
    public SelectorItem(String text,String itemId){
        this.text = text;
        this.itemId = itemId;
    }

    /**
     * A leaf, or a parent whose first child is selected, returns its own text; otherwise the texts
     * of the selected children from index 1 on are joined with no separator. Example: children
     * [All, A, B] with only B selected give B's text; with All selected they give the parent's
     * text.
     */
    public String getSelectedText(){
        if(subSelectorList == null || subSelectorList.isEmpty()){
            return text;
        }else if (subSelectorList.get(0).isSelected()){
            return text;
        }else{
            StringBuilder sb = new StringBuilder();
            // Starts at 1 because index 0 was handled above as the whole-parent entry.
            for(int i =1;i<subSelectorList.size();i++){
                if(subSelectorList.get(i).isSelected()){
                    sb.append(subSelectorList.get(i).getSelectedText());
                }
            }
            return sb.toString();
        }

    }

    public String getItemId() {
        return itemId;
    }

    @Nullable
    public List<SelectorItem> getSubSelectorList() {
        return subSelectorList;
    }

    public String getText() {
        return text;
    }

    /**
     * A leaf returns its own flag. A parent returns true when any child reports selected, because
     * once isSelect turns true the condition keeps it true. The parent's own flag is ignored, and
     * an empty child list counts as a leaf.
     */
    public boolean isSelected() {
        boolean isSelect = false;
        if(subSelectorList == null || subSelectorList.isEmpty()){
            isSelect = selected;
        }else{
            for(int i=0;i<subSelectorList.size();i++){
                if(isSelect || subSelectorList.get(i).isSelected()){
                    isSelect = true;
                }else{
                    isSelect = false;
                }
            }
        }
        return isSelect;
    }
    public void setItemId(String id){
        this.itemId = id;
    }

    /**
     * Recursive, so selecting or clearing a parent applies the same flag to its whole subtree.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if(subSelectorList!=null){
            for(int i=0;i<subSelectorList.size();i++){
                subSelectorList.get(i).setSelected(selected);
            }
        }
    }

    public void setSubSelectorList(List<SelectorItem> subSelectorList) {
        this.subSelectorList = subSelectorList;
    }

    public void setText(String text) {
        this.text = text;
    }
}
