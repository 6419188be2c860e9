/*
 * Shows, for one book, the text length of its setting, outline, role and feeling sections and
 * opens an editor for the section the user taps. The book id arrives through fragment arguments
 * and is used to read the book from the shared WritingCache each time the views are filled. The
 * views are filled once in onViewCreated and again on each later resume, so edits saved in the
 * editor show up when the user comes back. Each tap starts BookRelativeEditActivity with the book
 * id and a section flag.
 */
package com.ixrenia.writing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.BookRelativeEditActivity;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.FragmentBookRelativeBinding;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.util.HtmlUtils;

public class BookRelativeFragment extends BaseFragment {

    /**
     * Set in onCreateView; updateViews reads it, so it may only run once the view exists.
     */
    private FragmentBookRelativeBinding binding;

    private static final String ARG_BOOK_ID = "bookId";
    private static final String ARG_PARAM2 = "param2";
    private String bookId;
    private String text;
    /**
     * Starts true so the first onResume after view creation skips the refresh; after that, every
     * resume refreshes.
     */
    private boolean skipResume = true;

    /**
     * The book id travels in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static BookRelativeFragment newInstance(String bookId) {
        BookRelativeFragment fragment = new BookRelativeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bookId stays null and is still used for the cache lookup and the
        // editor intent.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_BOOK_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBookRelativeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onViewCreated, which has already filled the views.
        if (skipResume) {
            skipResume = false;
        } else {
            updateViews();
        }
    }

    private void updateViews() {
        // Reads the current book from the cache on every call instead of keeping a copy, so
        // changes made elsewhere are picked up on refresh.
        Book book = WritingCache.getInstance().getBook(bookId);
        // If the book is not in the cache, the four counts keep whatever text they already show,
        // but the click listeners below are still set.
        if (book != null) {
            // TextUtils.isEmpty treats null and "" alike, so both lead to the zero branch.
            if (!TextUtils.isEmpty(book.bookfeeling)) {
                // Counts characters left after HTML is stripped, not words; for example, if
                // stripping leaves 120 characters, the label reads "120" followed by the
                // R.string.word text.
                String count = HtmlUtils.stripHtml(book.bookfeeling).length() + getString(R.string.word);
                binding.bookFeelingCount.setText(count);
            } else {
                // An empty section shows "0" with the same suffix, so all four labels share one
                // format.
                binding.bookFeelingCount.setText("0" + getString(R.string.word));
            }

            if (!TextUtils.isEmpty(book.bookSetting)) {
                String count = HtmlUtils.stripHtml(book.bookSetting).length() + getString(R.string.word);
                binding.bookSettingCount.setText(count);
            } else {
                binding.bookSettingCount.setText("0" + getString(R.string.word));
            }

            if (!TextUtils.isEmpty(book.bookRole)) {
                String count = HtmlUtils.stripHtml(book.bookRole).length() + getString(R.string.word);
                binding.bookRoleCount.setText(count);
            } else {
                binding.bookRoleCount.setText("0" + getString(R.string.word));
            }

            if (!TextUtils.isEmpty(book.bookOutline)) {
                String count = HtmlUtils.stripHtml(book.bookOutline).length() + getString(R.string.word);
                binding.bookOutlineCount.setText(count);
            } else {
                binding.bookOutlineCount.setText("0" + getString(R.string.word));
            }

        }

        // Listeners are set again on every refresh; each call replaces the previous listener, so
        // taps never fire twice.
        binding.bookSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRelativeEditor("book_setting");
            }
        });

        binding.outlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRelativeEditor("book_outline");
            }
        });

        binding.roleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRelativeEditor("book_role");
            }
        });

        binding.feelingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRelativeEditor("book_feeling");
            }
        });
    }

    /**
     * Section flags sent here are book_setting, book_outline, book_role and book_feeling, each
     * tied to one layout above; the editor receives the flag under "relativeFlag" and the book
     * under "bookId".
     */
    public void openRelativeEditor(String relativeFlag) {
        Intent intent = new Intent(getActivity(), BookRelativeEditActivity.class);
        intent.putExtra("relativeFlag", relativeFlag);
        intent.putExtra("bookId", bookId);
        startActivity(intent);
    }
}
