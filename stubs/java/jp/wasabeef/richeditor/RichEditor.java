// Replacement for the RichEditor view (jp.wasabeef.richeditor.RichEditor); the served 2.0.0 lacks
// members the app calls. A WebView showing a small editable page (built in here, no asset) that
// keeps the document's HTML in Java: getHtml() returns what was set, inserted and appended even
// where no script runs, and what the user types once the page reports it. Formatting commands go
// to the page through loadUrl("javascript:..."); commands given before the page has loaded wait
// for it.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /** Told the src of an image the user tapped. */
    public interface OnOpenPreviewImageListener {
        void onOpenPreviewImage(String url);
    }

    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{min-height:100%;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9e9e9e;}"
            + "img{max-width:100%;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.changed=function(){REBridge.onTextChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;};"
            + "RE.exec=function(c,v){document.execCommand(c,false,v);};"
            + "RE.style=function(n,v){RE.editor.style[n]=v;};"
            + "RE.setPlaceholder=function(t){RE.editor.setAttribute('placeholder',t);};"
            + "RE.setInputEnabled=function(e){RE.editor.contentEditable=String(e);};"
            + "RE.setBackgroundColor=function(c){document.body.style.backgroundColor=c;};"
            + "RE.caretToEnd=function(n){var r=document.createRange();r.selectNodeContents(n);"
            + "r.collapse(false);var s=window.getSelection();s.removeAllRanges();s.addRange(r);};"
            + "RE.focus=function(){RE.caretToEnd(RE.editor);RE.editor.focus();};"
            + "RE.insertHtml=function(h){RE.editor.focus();document.execCommand('insertHTML',false,h);};"
            + "RE.insertBlock=function(id){var d=document.createElement('div');d.id=id;"
            + "RE.editor.appendChild(d);RE.caretToEnd(d);};"
            + "RE.appendToBlock=function(id,h){(document.getElementById(id)||RE.editor)"
            + ".insertAdjacentHTML('beforeend',h);};"
            + "RE.setFirstLineIndent=function(v){var s=window.getSelection();"
            + "var n=s.rangeCount?s.getRangeAt(0).startContainer:RE.editor;"
            + "while(n&&n!==RE.editor&&!(n.nodeType==1&&/^(P|DIV|LI|H[1-6]|BLOCKQUOTE)$/.test(n.nodeName)))"
            + "n=n.parentNode;(n||RE.editor).style.textIndent=v;RE.changed();};"
            + "RE.pageDown=function(b){if(b)window.scrollTo(0,document.body.scrollHeight);"
            + "else window.scrollBy(0,window.innerHeight);};"
            + "function openImage(img){REBridge.onImageClick(img.getAttribute('src'));}"
            + "document.addEventListener('click',function(e){var t=e.target;"
            + "if(t.tagName=='IMG'&&!t.onclick)openImage(t);});"
            + "</script></body></html>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<>();
    private boolean ready;
    private String contents = "";
    private OnTextChangeListener textChangeListener;
    private AfterInitialLoadListener loadListener;
    private OnOpenPreviewImageListener openPreviewImageListener;
    private String lastBlockId;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "REBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ready = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                for (String script : pending) {
                    loadUrl(script);
                }
                pending.clear();
                if (loadListener != null) {
                    loadListener.onAfterInitialLoad(true);
                }
            }
        });
        loadDataWithBaseURL("file:///", PAGE, "text/html", "utf-8", null);
    }

    /** The page's calls back into Java; they arrive on a WebView thread and are handled on main. */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    changed(html);
                }
            });
        }

        @JavascriptInterface
        public void onImageClick(final String src) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (openPreviewImageListener != null) {
                        openPreviewImageListener.onOpenPreviewImage(src);
                    }
                }
            });
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnOpenPreviewImageListener(OnOpenPreviewImageListener listener) {
        this.openPreviewImageListener = listener;
    }

    public void setHtml(String html) {
        exec("RE.setHtml(" + quote(html == null ? "" : html) + ");");
        changed(html == null ? "" : html);
    }

    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    public void setInputEnabled(boolean enabled) {
        exec("RE.setInputEnabled(" + enabled + ");");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("RE.style('padding'," + quote(top + "px " + right + "px " + bottom + "px " + left + "px") + ");");
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        exec("RE.setBackgroundColor(" + quote(cssColor(color)) + ");");
    }

    /** Size 1 (smallest) to 7, as the page's fontSize command takes it. */
    public void setFontSize(int size) {
        exec("RE.exec('fontSize'," + size + ");");
    }

    public void setTextColor(int color) {
        exec("RE.exec('foreColor'," + quote(cssColor(color)) + ");");
    }

    /** The font family the editor's text is shown in, by name. */
    public void setFont(String fontName) {
        exec("RE.style('fontFamily'," + quote(fontName) + ");");
    }

    public void setCursorColor(int color) {
        exec("RE.style('caretColor'," + quote(cssColor(color)) + ");");
    }

    /** Indents the first line of the paragraph at the caret, e.g. by "2em". */
    public void setFirstLineIndent(String indent) {
        exec("RE.setFirstLineIndent(" + quote(indent) + ");");
    }

    /** Scrolls to the end when toBottom, else down by one screen. */
    @Override
    public boolean pageDown(boolean toBottom) {
        exec("RE.pageDown(" + toBottom + ");");
        return true;
    }

    /** Brings the editor back into use: caret at the end of the text, focus on the page. */
    public void refresh() {
        exec("RE.focus();");
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    public void setIndent() {
        exec("RE.exec('indent');");
    }

    public void setOutdent() {
        exec("RE.exec('outdent');");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList');");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList');");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight');");
    }

    public void insertTodo() {
        insertHtml("<input type=\"checkbox\">&nbsp;");
    }

    public void insertImage(String url, String alt) {
        insertHtml("<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\">");
    }

    /** An image whose id is given (the app passes the file name). */
    public void insertImage(String url, String alt, String id) {
        insertHtml("<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\" id=\"" + attr(id) + "\">");
    }

    /**
     * Inserts HTML at the caret. The Java copy gets it at the end, where no page tells otherwise;
     * a live page then reports the document as it stands.
     */
    public void insertHtml(String html) {
        exec("RE.insertHtml(" + quote(html) + ");");
        changed(contents + html);
    }

    /** Adds an empty block with this id at the end and puts the caret in it, for appendToBlock. */
    public void insertBlock(String blockId) {
        lastBlockId = blockId;
        exec("RE.insertBlock(" + quote(blockId) + ");");
        changed(contents + "<div id=\"" + attr(blockId) + "\"></div>");
    }

    /** Appends HTML to the block the last insertBlock made (to the end of the text without one). */
    public void appendToBlock(String html) {
        String blockId = lastBlockId;
        exec("RE.appendToBlock(" + quote(blockId == null ? "" : blockId) + "," + quote(html) + ");");
        String open = "<div id=\"" + attr(blockId) + "\">";
        int start = blockId == null ? -1 : contents.lastIndexOf(open);
        int end = start < 0 ? -1 : contents.indexOf("</div>", start + open.length());
        if (end < 0) {
            changed(contents + html);
        } else {
            changed(contents.substring(0, end) + html + contents.substring(end));
        }
    }

    private void changed(String html) {
        contents = html;
        if (textChangeListener != null) {
            textChangeListener.onTextChange(html);
        }
    }

    private void exec(String script) {
        String url = "javascript:" + script;
        if (pending == null) {
            // called from WebView's own constructor, before this class is set up
            return;
        }
        if (ready) {
            loadUrl(url);
        } else {
            pending.add(url);
        }
    }

    /** A JS string literal; '%' is escaped too, so loadUrl can't read it as a URL escape. */
    private static String quote(String text) {
        return JSONObject.quote(text == null ? "" : text).replace("%", "\\u0025");
    }

    private static String attr(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;");
    }

    private static String cssColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
