/*
 * State that passes 0 and its owner to AxState. Each move sends the chosen target to onMove and
 * then to owner.a, and then calls owner.c().h(). finish only calls owner.d().
 */
package unnamed;

import com.amap.api.col._3l.ax;

public final class InitialAxState extends AxState {
    public InitialAxState(ax owner) {
        super(0, owner);
    }

    @Override
    public final void moveTo(int i) {
        // owner.b(i) is evaluated twice: once for onMove and again for owner.a.
        onMove(this.owner.b(i));
        this.owner.a(this.owner.b(i));
        this.owner.c().h();
    }

    @Override
    public final void finish() {
        this.owner.d();
    }

    @Override
    public final void moveToStart() {
        onMove(this.owner.d);
        this.owner.a(this.owner.d);
        this.owner.c().h();
    }

    @Override
    public final void moveToEnd() {
        onMove(this.owner.e);
        this.owner.a(this.owner.e);
        this.owner.c().h();
    }
}
