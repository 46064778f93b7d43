/*
 * Fills the inherited registries in its constructor: eight processors, beginning with
 * EntryProcessor and ending with ExitProcessor, and ten rules.
 */
package unnamed;

/**
 * 在构造方法中注册处理器（addProcessor）和规则（addRule）
 */
public class ProcessorRegistry extends RuleRegistry {


    public ProcessorRegistry(){
        // These four handlers are single instances registered both as processors and as rules,
        // each at a different position in the two lists. For example, primaryHandler is the second
        // processor but the seventh rule.
        PrimaryHandler primaryHandler = new PrimaryHandler();
        TertiaryHandler tertiaryHandler =new TertiaryHandler();
        AuxiliaryHandler auxiliaryHandler = new AuxiliaryHandler();
        SecondaryHandler secondaryHandler = new SecondaryHandler();

        // >>>>>>>>>>> Rule processor
        addProcessor(new EntryProcessor());
        addProcessor(primaryHandler);
        addProcessor(secondaryHandler);

        addProcessor(new SafeProcessorWrapper(new GuardedProcessor()));
        addProcessor(new ProcessorWrapper(new WrappedProcessor()));
        addProcessor(tertiaryHandler);
        addProcessor(auxiliaryHandler);

        addProcessor(new ExitProcessor());

        // rule
        addRule(new LeadingRule());
        addRule(secondaryHandler);
        addRule(new InnerRule());
        addRule(auxiliaryHandler);
        addRule(new CentralRule());
        addRule(new MiddleRule());
        addRule(primaryHandler);
        addRule(new LateRule());
        addRule(new ClosingRule());
        addRule(tertiaryHandler);
    }

}
