/*
 * Builds a fixed processor chain by registering ten inbound and eleven outbound processors, in the
 * order of the add calls below.
 */
package unnamed;

public class DefaultPipeline extends ProcessorChain {
    public DefaultPipeline() {
        // These six instances are registered on both the inbound and outbound sides at different
        // positions, so the two sides share the same objects and any state those objects hold.
        SharedRule sharedRule = new SharedRule();
        SharedFilter sharedFilter = new SharedFilter();
        SharedNormalizer sharedNormalizer = new SharedNormalizer();
        SharedValidator sharedValidator = new SharedValidator();
        SharedDecorator sharedDecorator = new SharedDecorator();
        SharedFormatter sharedFormatter = new SharedFormatter();
        addInbound(new InboundHeadProcessor());
        addInbound(sharedRule);
        addInbound(sharedFilter);
        addInbound(sharedValidator);
        addInbound(sharedFormatter);
        addInbound(new SafeProcessorWrapper(new GuardedRule()));
        addInbound(new ProcessorWrapper(new WrappedProcessor()));
        addInbound(sharedNormalizer);
        addInbound(sharedDecorator);
        addInbound(new InboundTailProcessor());
        addOutbound(new OutboundHeadRule());
        addOutbound(sharedValidator);
        addOutbound(sharedDecorator);
        addOutbound(new OutboundRule());
        addOutbound(new OutboundFilter());
        addOutbound(sharedRule);
        addOutbound(sharedFilter);
        addOutbound(new OutboundTransformer());
        addOutbound(sharedFormatter);
        addOutbound(new OutboundFinisher());
        addOutbound(sharedNormalizer);

    }
}
