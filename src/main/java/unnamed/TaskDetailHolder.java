/*
 * Holds a settable ItemName and returns it through BaseDetailHolder's getDetail.
 */
package unnamed;

public class TaskDetailHolder extends BaseDetailHolder {
    public ItemName detail;

    @Override
    public ItemName getDetail() {
        return detail;
    }

    public void setDetail(ItemName detail) {
        this.detail = detail;
    }
}
