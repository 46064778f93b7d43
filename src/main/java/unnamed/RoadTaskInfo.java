/*
 * Holds a road task's identifier, name, price, base price, mileage and two flags as public mutable
 * fields.
 */
package unnamed;

public class RoadTaskInfo {
    public String roadTaskID;
    public String roadName;
    public double price;
    public double basePrice;
    public int mile;
    public boolean isRewardTask;
    public boolean isCheckValid;
    /**
     * basePrice is copied from price, so a task built this way starts with both prices equal.
     */
    public RoadTaskInfo(String roadTaskID,String roadName,double price,int mile,boolean isRewardTask,boolean isCheckValid){
        this.roadTaskID = roadTaskID;
        this.roadName = roadName;
        this.price = price;
        this.basePrice =price;
        this.mile = mile;
        this.isRewardTask = isRewardTask;
        this.isCheckValid = isCheckValid;
    }

    /**
     * Lets basePrice differ from price; note that basePrice is the last parameter, after the two
     * flags.
     */
    public RoadTaskInfo(String roadTaskID,String roadName,double price,int mile,boolean isRewardTask,boolean isCheckValid,double basePrice){
        this.roadTaskID = roadTaskID;
        this.roadName = roadName;
        this.price = price;
        this.basePrice =basePrice;
        this.mile = mile;
        this.isRewardTask = isRewardTask;
        this.isCheckValid = isCheckValid;
    }


}
