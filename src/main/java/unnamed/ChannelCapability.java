package unnamed;

import anet.channel.assist.ICapability;

/**
 * Channel capability, including release/active methods
 */
public interface ChannelCapability extends ICapability{
    /**
     * Switches the channel between active and inactive.
     */
    void setActive(boolean active);
    void release();
}
