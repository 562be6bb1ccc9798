package command;

/**
 * An action a layout binds to a view event (pull to refresh, load more, retry ...). The view
 * side calls {@link #execute()}; the view model supplies the action.
 */
public class BindingCommand {

    /** The bound action. */
    public interface Action {
        void call();
    }

    private final Action action;

    public BindingCommand(Action action) {
        this.action = action;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }
}
