package com.alsavia.aspire_entrance.Home.Practice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import katex.hourglass.in.mathlib.MathView;

/**
 * Dialog showing a hint text through a MathView and, when a name is given, an image.
 */
public class ShowHintDialog extends Dialog {

    private Context context;

    private MathView descriptionMath;

    private TextView description, close;
    private String descriptionText;
    private String image;
    private boolean isMath;


    public ShowHintDialog(Context context, String description, String image, boolean isMath) {
        super(context);
        this.context = context;
        this.descriptionText = description;
        this.isMath = isMath;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made transparent so only the layout's own background shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.show_hint);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        description = findViewById(R.id.descriptionTV);
        description.setVisibility(View.GONE);

        // The hint text is always shown through the MathView, and the plain TextView stays hidden.
        descriptionMath = findViewById(R.id.descriptionMathTV);
        descriptionMath.setVisibility(View.VISIBLE);
        descriptionMath.setDisplayText(descriptionText);

        description.setTextColor(context.getResources().getColor(R.color.black));


        close = findViewById(R.id.closeBtn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageView hintImage = findViewById(R.id.hintImage);

        // The image loads only for a non-null, non-empty name, which is appended to the upload
        // path. Otherwise hintImage keeps its layout visibility.
        if (image != null) {
            if (image.length() > 0) {
                hintImage.setVisibility(View.VISIBLE);
                Picasso.get().load("https://app.example/my/uploads/question/" + image).into(hintImage);
            }
        }
    }
}
