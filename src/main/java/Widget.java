/*
 * Base for screen elements that have a position and size, with drawing left to subclasses through
 * paint. The base isVisible always returns false, so render asks for no repaint until a subclass
 * overrides it. onHide and onShow are empty hooks.
 */
import javax.microedition.lcdui.Graphics;

abstract public class Widget{
    protected int width;
    protected int height;
    protected int x;
    protected int y;

    public Widget(int startX, int startY, int width, int height){
        this.x = startX;
        this.y = startY;
        this.width = width;
        this.height = height;
    }

    public abstract void paint(int clipX, int clipY, int clipWidth, int clipHeight,Graphics g);

    // When visible, repaints the item's area, or the whole screen if there is no item
    public void render(BaseScreen screen, Item ticker, long requestId, Animation anim) {
        if(this.isVisible()){
            if(ticker != null){
                // The repaint area starts at the item's own origin and covers its full itemWidth
                // by itemHeight.
                ticker.addRepaintArea(anim,0,0,ticker.itemWidth,ticker.itemHeight);
            }else{
                anim.addArea(0,0,screen.getScreenWidth(),screen.getScreenHeight());
            }
        }
    }

    public boolean isVisible(){
        return false;
    }

    public void onHide(){}

    public void onShow(){}

    public Widget(){}
}
