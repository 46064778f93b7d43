package unnamed;

import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.message.entity.MessageResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The button of a hazy-window message on the task tabs: a tap opens the message's content.
 */
public class HazyWindowButtonListener implements Function0<Unit> {
    private final CPAllTaskFragment fragment;
    private final MessageResponse.Data.Content content;

    public HazyWindowButtonListener(CPAllTaskFragment fragment, MessageResponse.Data.Content content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public Unit invoke() {
        fragment.onMessageContentClick(content);
        return Unit.INSTANCE;
    }
}
