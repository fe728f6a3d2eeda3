/*
 * Shows a list of ModelJoh items in a RecyclerView. Each row shows a name in an asset font, an
 * asset image loaded by Glide, and a heart icon picked by the item's favorite flag. One shared row
 * listener finds the tapped row's position through the RecyclerView, stores the tab string in
 * preferences and starts the detail screen. Heart taps go to an optional listener with the bound
 * position. The counter iDenAdapterJoh lets a row tap open a screen only while it is 0.
 */
package norrovio.siderite.sycamo.adpersJoh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import norrovio.siderite.sycamo.R;
import norrovio.siderite.sycamo.placeJoh.ModelJoh;
import norrovio.siderite.sycamo.DetailActivity;

/**
 * Binds ModelJoh items to item_joh rows. A row tap opens DetailActivity with the item, and a heart tap
 * is reported through OnItemClickListnerJoh with the row position.
 */
public class AdapterJoh extends RecyclerView.Adapter<AdapterJoh.ViewHolder>
{

  /**
   * Holds only the most recently inflated row, since each onCreateViewHolder overwrites it.
   */
  private ConstraintLayout constrLayAdapterJoh;
   /**
    * A single instance serves every row. It tells rows apart by asking the RecyclerView for the
    * clicked view's position, not by capturing one.
    */
   private  final View.OnClickListener clickRowAdapterJoh = new MyOnClickListenerJoh();
   private ArrayList<ModelJoh> listAdapterJoh = new ArrayList<>();
    private Context appContextJoh;
    private RecyclerView recyclerJoh;
    /**
     * Reassigned on every bind, so it refers to the heart of the last bound row rather than any
     * fixed row.
     */
    private ImageView imageButtonLikeDontLikeJoh;
   private OnItemClickListnerJoh clickListAdapterJoh;
   /**
    * At 0 a row tap opens the detail screen and raises the counter to 1. Later taps are ignored
    * until the setter sets it back to 0.
    */
   public int iDenAdapterJoh = 0;
    /**
     * Stored under PAGER_TAB_Joh in "sharedJoh" when a row opens. sA5iG5a reads it on resume, and
     * "favsJoh" selects its dashboard tab.
     */
    private String pagerTabeJoh;
    public static final String PAGER_TAB_Joh = "pagerJoh";
    public static String stringJoh = "";

  /**
   * Keeps the caller's list reference, so changes made to that list appear after a notify call.
   */
  public AdapterJoh(final ArrayList<ModelJoh> listAdapterJoh,final Context appContextJoh,final RecyclerView recyclerJoh,String pagerTabeJoh)
    {
        this.listAdapterJoh = listAdapterJoh;
        this.appContextJoh = appContextJoh;
        this.recyclerJoh = recyclerJoh;
        this.pagerTabeJoh = pagerTabeJoh;
    }

    public void setOnItemClickListnerJoh(OnItemClickListnerJoh clickListDenAdapterJoh)
    {
        this.clickListAdapterJoh = clickListDenAdapterJoh;
    }

   public interface OnItemClickListnerJoh
    {
        void onItemClickDenJoh(final  int positionDenJoh);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentAdapterJoh, int viewTypeAdapterJoh)
    {
        constrLayAdapterJoh = (ConstraintLayout) LayoutInflater.from(parentAdapterJoh.getContext())
                .inflate(R.layout.item_joh, parentAdapterJoh, false);
        // Attached once at creation because the listener looks up the position at click time.
        constrLayAdapterJoh.setOnClickListener(clickRowAdapterJoh);
       return new ViewHolder(constrLayAdapterJoh);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderAdapterJoh, final int positionAdapterJoh)
    {
        final ConstraintLayout constrLayoJoh = holderAdapterJoh.constrLayoJoh;
        TextView textViewNameAdapterJoh = constrLayoJoh.findViewById(R.id.textViewNameJoh);
        ImageView imageViewBaseAdapterJoh = constrLayoJoh.findViewById(R.id.imageViewBaseJoh);
        imageButtonLikeDontLikeJoh = constrLayoJoh.findViewById(R.id.imageViewFavsJoh);
        textViewNameAdapterJoh.setText(listAdapterJoh.get(positionAdapterJoh).getNameModelerJoh());
        String nameStringJoh = listAdapterJoh.get(positionAdapterJoh).getNameModelerJoh();
        // Calls length() on the name, so a null name throws here.
        Log.d("TAGING","VALUE: "+nameStringJoh+" LENGHT: "+ nameStringJoh.length() );
        textViewNameAdapterJoh.setTypeface(Typeface.createFromAsset(appContextJoh.getAssets(),"SenBold.ttf"));
        textViewNameAdapterJoh.setText(nameStringJoh);

        Glide.with(appContextJoh)
                .load(getPathBaseFolderJoh() + listAdapterJoh.get(positionAdapterJoh).getImageModelerJoh())
                .centerCrop()
                .into(imageViewBaseAdapterJoh);
        // A true flag shows the like icon. When the flag is false, the else-if branch is always
        // taken and shows the other icon.
        if(listAdapterJoh.get(positionAdapterJoh).isFavoritesBoolModelerJoh())
            imageButtonLikeDontLikeJoh.setImageResource(R.drawable.ic_like_joh);

        else if(!listAdapterJoh.get(positionAdapterJoh).isFavoritesBoolModelerJoh())
        {
            imageButtonLikeDontLikeJoh.setImageResource(R.drawable.ic_dont_like_joh);
        }

        // The listener captures the position from this bind, so it reports the position the row
        // had when it was last bound.
        imageButtonLikeDontLikeJoh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View viewPool)
            {
                // With no listener set, heart taps do nothing.
                if(clickListAdapterJoh!=null)
                    clickListAdapterJoh.onItemClickDenJoh(positionAdapterJoh);
            }
        });

    }

    /**
     * Replaces the list and redraws every row, unlike setListAdapterJoh, which does not notify.
     */
    public void setterListJoh(ArrayList<ModelJoh> listAdapterJoh)
    {
        this.listAdapterJoh = listAdapterJoh;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listAdapterJoh.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ConstraintLayout constrLayoJoh;
        public ViewHolder(ConstraintLayout constrLayAdapterJoh)
        {
            super(constrLayAdapterJoh);
            this.constrLayoJoh =  constrLayAdapterJoh;
        }

    }
    private class MyOnClickListenerJoh implements View.OnClickListener
    {
        @Override
        public void onClick(View viewAdapterJoh)
        {
          // The tab is saved before startActivity, so the value is already in preferences when a
          // screen reads it on resume.
          if (iDenAdapterJoh == 0)
          {
              stringJoh = "1";
              int positionClickJoh = recyclerJoh.getChildLayoutPosition(viewAdapterJoh);
              // A row being removed has no position, and no item to open.
              if (positionClickJoh == RecyclerView.NO_POSITION) {
                  return;
              }
              ModelJoh valueModelJoh = listAdapterJoh.get(positionClickJoh);
              Intent intentJoh = new Intent(appContextJoh, DetailActivity.class);
              // putExtra accepts the model only as a Serializable or Parcelable, so ModelJoh must
              // stay one of these.
              intentJoh.putExtra("itemJoh", valueModelJoh);
              saveDataSharedJoh();
              appContextJoh.startActivity(intentJoh);
              // The counter is raised only after a launch. The NO_POSITION return leaves it at 0,
              // so the next tap still works.
              iDenAdapterJoh++;
          }
        }
    }

    private void  saveDataSharedJoh()
    {
        SharedPreferences shaRedPrefsItemJoh = appContextJoh.getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorItemJoh = shaRedPrefsItemJoh.edit();
        // apply writes to disk asynchronously, but it updates the in-memory preferences at once,
        // so a read soon after sees the new value.
        editorItemJoh.putString(PAGER_TAB_Joh, pagerTabeJoh);
        editorItemJoh.apply();
    }

    public ConstraintLayout getConstrLayAdapterJoh() {
        return constrLayAdapterJoh;
    }

    public void setConstrLayAdapterJoh(ConstraintLayout constrLayAdapterJoh) {
        this.constrLayAdapterJoh = constrLayAdapterJoh;
    }

    public View.OnClickListener getClickRowAdapterJoh() {
        return clickRowAdapterJoh;
    }

    public ArrayList<ModelJoh> getListAdapterJoh() {
        return listAdapterJoh;
    }

    public void setListAdapterJoh(ArrayList<ModelJoh> listAdapterJoh) {
        this.listAdapterJoh = listAdapterJoh;
    }

    public Context getAppContextJoh() {
        return appContextJoh;
    }

    public void setAppContextJoh(Context appContextJoh) {
        this.appContextJoh = appContextJoh;
    }

    public RecyclerView getRecyclerJoh() {
        return recyclerJoh;
    }

    public void setRecyclerJoh(RecyclerView recyclerJoh) {
        this.recyclerJoh = recyclerJoh;
    }

    public ImageView getImageButtonLikeDontLikeJoh() {
        return imageButtonLikeDontLikeJoh;
    }

    public void setImageButtonLikeDontLikeJoh(ImageView imageButtonLikeDontLikeJoh) {
        this.imageButtonLikeDontLikeJoh = imageButtonLikeDontLikeJoh;
    }

    public OnItemClickListnerJoh getClickListAdapterJoh() {
        return clickListAdapterJoh;
    }

    public void setClickListAdapterJoh(OnItemClickListnerJoh clickListAdapterJoh) {
        this.clickListAdapterJoh = clickListAdapterJoh;
    }

    public int getiDenAdapterJoh() {
        return iDenAdapterJoh;
    }

    /**
     * Setting 0 here lets a row tap open the detail screen again.
     */
    public void setiDenAdapterJoh(int iDenAdapterJoh) {
        this.iDenAdapterJoh = iDenAdapterJoh;
    }

    public String getPagerTabeJoh() {
        return pagerTabeJoh;
    }

    public void setPagerTabeJoh(String pagerTabeJoh) {
        this.pagerTabeJoh = pagerTabeJoh;
    }

    public static String getPAGER_TAB_Joh() {
        return PAGER_TAB_Joh;
    }

    public String getPathBaseFolderJoh() {
        return pathBaseFolderJoh;
    }

    /**
     * This prefix points Glide at files packed in the app's assets folder.
     */
    private final String pathBaseFolderJoh = "file:///android_asset/s7PrA7t/";



}
