package com.gardanex.codenote.widget.editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码编辑框：在光标处粘贴，并记住每次修改，可撤销、重做
 */
public class TextEditor extends EditText {

    private final List<String> history = new ArrayList<>();
    private int position;
    private boolean restoring;

    public TextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        history.add(getText().toString());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!restoring) {
                    history.subList(position + 1, history.size()).clear();
                    history.add(s.toString());
                    position++;
                }
            }
        });
    }

    /**
     * 在光标处插入文字，替换选中的部分
     */
    public void paste(String text) {
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    public void undo() {
        if (position > 0) {
            restore(--position);
        }
    }

    public void redo() {
        if (position < history.size() - 1) {
            restore(++position);
        }
    }

    private void restore(int index) {
        restoring = true;
        setText(history.get(index));
        setSelection(length());
        restoring = false;
    }
}
