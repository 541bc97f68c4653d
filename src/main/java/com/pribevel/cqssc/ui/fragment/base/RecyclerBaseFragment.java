/*
 * Serves as data source and delegate for an SLTableView backed by dataLists, where each outer
 * entry is a section and each inner list holds that section's UIBaseBean rows. Section and row
 * counts come straight from dataLists, and a row's view type comes from its bean's CellType.
 * cellForType inflates the layout matching a type and wraps it in its cell class. onBindCell then
 * casts the row's bean and the given cell back to their concrete classes to fill the views. Both
 * switches cast without checking, so subclasses filling dataLists must give every bean the
 * CellType whose cell class fits it. Clickable cells send taps to onCellViewClick, which does
 * nothing here.
 */
package com.pribevel.cqssc.ui.fragment.base;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.rallavex.library.sltableview.SLTableViewCell;
import com.rallavex.library.sltableview.SLTableViewDataSource;
import com.rallavex.library.sltableview.SLTableViewDelegate;
import com.rallavex.library.sltableview.SLTableViewLayoutManagerExpand;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.CellType;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UIButtonBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.bean.ui.UIHomeCglBean;
import com.pribevel.cqssc.bean.ui.UIHomeTopDsqBean;
import com.pribevel.cqssc.bean.ui.UIImageButtonBean;
import com.pribevel.cqssc.bean.ui.UIImageTitleBean;
import com.pribevel.cqssc.bean.ui.UIPayBean;
import com.pribevel.cqssc.bean.ui.UIPlanCglBean;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.bean.ui.UIPlanTopDsqBean;
import com.pribevel.cqssc.bean.ui.UITextBean;
import com.pribevel.cqssc.bean.ui.UIVipListBean;
import com.pribevel.cqssc.ui.fragment.cell.UIBallCell;
import com.pribevel.cqssc.ui.fragment.cell.UIButtonCell;
import com.pribevel.cqssc.ui.fragment.cell.UICarTypeCell;
import com.pribevel.cqssc.ui.fragment.cell.UIHomeCglCell;
import com.pribevel.cqssc.ui.fragment.cell.UIHomeDsqCell;
import com.pribevel.cqssc.ui.fragment.cell.UIImageButtonCell;
import com.pribevel.cqssc.ui.fragment.cell.UIImageTitleCell;
import com.pribevel.cqssc.ui.fragment.cell.UIPayCell;
import com.pribevel.cqssc.ui.fragment.cell.UIPlanCglCell;
import com.pribevel.cqssc.ui.fragment.cell.UIPlanContentCell;
import com.pribevel.cqssc.ui.fragment.cell.UIPlanTopDsqCell;
import com.pribevel.cqssc.ui.fragment.cell.UITextCell;
import com.pribevel.cqssc.ui.fragment.cell.UIVipListCell;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseFragment extends AbstractBaseFragment implements SLTableViewDataSource, SLTableViewDelegate, SLTableViewLayoutManagerExpand, SLTableViewCell.SLCellViewClickListener {

    /**
     * The outer index is the section and the inner index is the row. The wildcard lets each
     * section hold a list of any UIBaseBean subtype, and mixed types can appear within one
     * section.
     */
    protected ArrayList<List<? extends UIBaseBean>> dataLists = new ArrayList<>();
    protected SLTableView tableView;

    @Override
    public int numberOfSections(SLTableView tableView) {
        // The section count is the number of inner lists, so an empty dataLists gives zero
        // sections.
        return dataLists.size();
    }

    @Override
    public int numberOfRowsInSection(SLTableView tableView, int section) {
        // get throws IndexOutOfBoundsException for a section at or beyond dataLists.size(), so
        // callers must only ask about sections below numberOfSections.
        return dataLists.get(section).size();
    }

    @Override
    public int typeOfIndexPath(SLTableView tableView, SLIndexPath indexPath) {
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // An out-of-range index gives -99999 instead of a bean type. The || short-circuits, so an
        // out-of-range section never reaches dataLists.get. For example, with sections of sizes 3
        // and 1, (0,2) returns the third bean's cell type, while (1,1) has row 1 > 0 and returns
        // -99999.
        return (section > dataLists.size() - 1 || row > (dataLists.get(section)).size() - 1) ? -99999 : (dataLists.get(section)).get(row).getType().getCellType();
    }

    @Override
    public SLTableViewCell cellForType(SLTableView tableView, ViewGroup parent, int type) {
        // byCellType turns the int from typeOfIndexPath back into the CellType enum, so this
        // switch and the bean types must use the same numbering.
        CellType cellType = CellType.byCellType(type);
        SLTableViewCell cell = null;
        switch (cellType) {
            case TYPE_BALL: {
                // Each case inflates against parent so the layout params resolve, with
                // attachToRoot false so the table view attaches the cell itself.
                View rootView = inflater.inflate(R.layout.lottery_cell_ball, parent, false);
                cell = new UIBallCell(rootView);
            }
            break;
            case TYPE_BUTTON: {
                View rootView = inflater.inflate(R.layout.lottery_cell_button, parent, false);
                cell = new UIButtonCell(rootView);
            }
            break;
            case TYPE_IMAGE_BUTTON: {
                View rootView = inflater.inflate(R.layout.lottery_cell_image_button, parent, false);
                cell = new UIImageButtonCell(rootView);
            }
            break;
            case TYPE_IMAGE_TITLE: {
                View rootView = inflater.inflate(R.layout.lottery_cell_image_title, parent, false);
                cell = new UIImageTitleCell(rootView);
            }
            break;
            case TYPE_VIP_LIST: {
                View rootView = inflater.inflate(R.layout.lottery_cell_vip_list, parent, false);
                cell = new UIVipListCell(rootView);
            }
            break;
            case TYPE_HOME_TOP_DSQ: {
                View rootView = inflater.inflate(R.layout.lottery_cell_home_top_dsq, parent, false);
                cell = new UIHomeDsqCell(rootView);
            }
            break;
            case TYPE_TEXT: {
                View rootView = inflater.inflate(R.layout.lottery_cell_text, parent, false);
                cell = new UITextCell(rootView);
            }
            break;
            case TYPE_CARTYPE_SELECT: {
                View rootView = inflater.inflate(R.layout.lottery_cell_car_type_select, parent, false);
                cell = new UICarTypeCell(rootView);
            }
            break;
            case TYPE_PLAN_TOP_DSQ: {
                View rootView = inflater.inflate(R.layout.lottery_cell_plan_top_dsq, parent, false);
                cell = new UIPlanTopDsqCell(rootView);
            }
            break;
            case TYPE_PLAN_CGL: {
                View rootView = inflater.inflate(R.layout.lottery_cell_plan_cgl, parent, false);
                cell = new UIPlanCglCell(rootView);
            }
            break;
            case TYPE_PLAN_CONTENT: {
                View rootView = inflater.inflate(R.layout.lottery_cell_plan_content, parent, false);
                cell = new UIPlanContentCell(rootView);
            }
            break;
            case TYPE_HOME_CGL: {
                View rootView = inflater.inflate(R.layout.lottery_cell_home_cgl, parent, false);
                cell = new UIHomeCglCell(rootView);
            }
            break;
            case TYPE_PAY: {
                View rootView = inflater.inflate(R.layout.lottery_cell_pay, parent, false);
                cell = new UIPayCell(rootView);
            }
            break;
        }
        return cell;
    }

    @Override
    public void onBindCell(SLTableView tableView, SLTableViewCell cell, SLIndexPath indexPath, int type) {
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // This is the same bounds check as typeOfIndexPath: an index past the end of dataLists
        // leaves the cell unbound.
        if (section > dataLists.size() - 1 || row > (dataLists.get(section)).size() - 1) {
        } else {
            final UIBaseBean baseBean = (dataLists.get(section)).get(row);
            // The switch uses the bean's own type, not the type parameter, so the cast below
            // assumes the cell was built for that same type.
            switch (baseBean.getType()) {
                case TYPE_BALL: {
                    UIBallBean bean = (UIBallBean) baseBean;
                    UIBallCell uicell = (UIBallCell) cell;
                    // numbers is split on commas, and each part fills the ball view at the same
                    // index. For example, "3,8,1" gives three parts written to ballViews[0] to
                    // ballViews[2], and any further ball views keep their earlier text.
                    String[] balls = bean.getNumbers().split(",");
                    for (int i = 0; i < balls.length; i++) {
                        uicell.ballViews[i].setText(balls[i]);
                    }
                    uicell.tv_termnumber.setText(bean.getTermNumber());
                    uicell.tv_time.setText(bean.getTermFullTime());
                }
                break;
                case TYPE_BUTTON: {
                    final UIButtonBean bean = (UIButtonBean) baseBean;
                    UIButtonCell uicell = (UIButtonCell) cell;
                    uicell.button_layout.setBackgroundDrawable(bean.getDrawable());
                    uicell.title_text.setText(bean.getTitle());
                    // bindCellViewClick registers this fragment as the cell's click listener for
                    // button_layout, so taps arrive at onCellViewClick with the row's index path.
                    uicell.bindCellViewClick(uicell.button_layout, this);
                }
                break;
                case TYPE_IMAGE_BUTTON: {
                    final UIImageButtonBean bean = (UIImageButtonBean) baseBean;
                    UIImageButtonCell uicell = (UIImageButtonCell) cell;
                    uicell.iv_image.setBackgroundDrawable(bean.getDrawable());
                    uicell.tv_title.setText(bean.getTitle());
                    uicell.bindCellViewClick(uicell.ll_root, this);
                }
                break;
                case TYPE_IMAGE_TITLE: {
                    final UIImageTitleBean bean = (UIImageTitleBean) baseBean;
                    UIImageTitleCell uicell = (UIImageTitleCell) cell;
                    uicell.icon_image.setBackgroundDrawable(bean.getDrawable());
                    uicell.title_text.setText(bean.getTitle());
                    uicell.tv_desc.setText(bean.getDesc());
                    uicell.bindCellViewClick(uicell.root_layout, this);
                }
                break;
                case TYPE_VIP_LIST: {
                    final UIVipListBean bean = (UIVipListBean) baseBean;
                    UIVipListCell uicell = (UIVipListCell) cell;
                    // Appending "" turns whatever the getter returns into a String for setText.
                    uicell.tv_name.setText(bean.getViptypename() + "");
                    uicell.tv_price.setText(bean.getViptypeprice() + "");
                    uicell.tv_currentprice.setText(bean.getViptypecurrentprice() + "");
                    uicell.tv_price.getPaint().setAntiAlias(true);
                    // OR-ing the strike-through flag into the existing flags keeps the paint's
                    // other flags. Repeating it on every bind changes nothing after the first
                    // time.
                    uicell.tv_price.getPaint().setFlags(uicell.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Both branches set a drawable, so a reused cell always shows the current
                    // selection state, not the one from its previous row.
                    if (bean.isSelect()) {
                        uicell.iv_radio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_radio_select));
                    } else {
                        uicell.iv_radio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_radio));
                    }
                    uicell.bindCellViewClick(uicell.ll_root, this);
                }
                break;
                case TYPE_HOME_TOP_DSQ: {
                    final UIHomeTopDsqBean bean = (UIHomeTopDsqBean) baseBean;
                    UIHomeDsqCell uicell = (UIHomeDsqCell) cell;
                    // TextUtils.isEmpty is true for both null and "", so a missing term or time
                    // shows "--".
                    uicell.tv_current_term.setText(TextUtils.isEmpty(bean.getCurrentTerm()) ? "--" : bean.getCurrentTerm());
                    uicell.tv_next_term.setText(TextUtils.isEmpty(bean.getNextTerm()) ? "--" : bean.getNextTerm());
                    uicell.tv_time.setText(TextUtils.isEmpty(bean.getTime()) ? "--" : bean.getTime());
                    // Null cars gives a null array, and only exactly five comma-separated parts
                    // are written. For example, "1,2,3,4,5" fills all five ball views, while
                    // "1,2,3,4" leaves them unchanged.
                    String[] balls = bean.getCars() == null ? null : bean.getCars().split(",");
                    if (balls != null && balls.length == 5) {
                        uicell.tv_ball1.setText(balls[0]);
                        uicell.tv_ball2.setText(balls[1]);
                        uicell.tv_ball3.setText(balls[2]);
                        uicell.tv_ball4.setText(balls[3]);
                        uicell.tv_ball5.setText(balls[4]);
                    }
                }
                break;
                case TYPE_TEXT: {
                    final UITextBean bean = (UITextBean) baseBean;
                    UITextCell uicell = (UITextCell) cell;
                    uicell.tv_text.setText(bean.getText());
                }
                break;
                case TYPE_CARTYPE_SELECT: {
                    final UICarTypeSelectBean bean = (UICarTypeSelectBean) baseBean;
                    UICarTypeCell uicell = (UICarTypeCell) cell;
                    uicell.tv_text.setText(bean.getTitle());
                    // The selected and unselected states each set both the background selector and
                    // the text colour, so a reused cell does not keep the other state's look.
                    if (bean.isSelect()) {
                        uicell.ll_car_root.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_car_type_select));
                        uicell.tv_text.setTextColor(context.getResources().getColor(R.color.color_white));
                    } else {
                        uicell.ll_car_root.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_car_type));
                        uicell.tv_text.setTextColor(context.getResources().getColor(R.color.color_text));
                    }
                    uicell.bindCellViewClick(uicell.ll_car_root, this);
                }
                break;
                case TYPE_PLAN_TOP_DSQ: {
                    final UIPlanTopDsqBean bean = (UIPlanTopDsqBean) baseBean;
                    UIPlanTopDsqCell uicell = (UIPlanTopDsqCell) cell;
                    // Unlike the home header, these values are set as given, with no "--"
                    // placeholder for empty text.
                    uicell.tv_current_term.setText(bean.getCurrentTerm());
                    uicell.tv_from_to_term.setText(bean.getFromToTerm());
                    uicell.tv_next_term.setText(bean.getNextTerm());
                    uicell.tv_time.setText(bean.getTime());
                    uicell.tv_yuce_cars.setText(bean.getYuceCars());
                    // The same five-part rule as the home header applies: any other count leaves
                    // the ball views unchanged.
                    String[] balls = bean.getCars() == null ? null : bean.getCars().split(",");
                    if (balls != null && balls.length == 5) {
                        uicell.tv_ball1.setText(balls[0]);
                        uicell.tv_ball2.setText(balls[1]);
                        uicell.tv_ball3.setText(balls[2]);
                        uicell.tv_ball4.setText(balls[3]);
                        uicell.tv_ball5.setText(balls[4]);
                    }
                }
                break;
                case TYPE_PLAN_CGL: {
                    UIPlanCglBean bean = (UIPlanCglBean) baseBean;
                    UIPlanCglCell uicell = (UIPlanCglCell) cell;
                    // This cell has no click binding, so its taps never reach onCellViewClick.
                    uicell.tv_right.setText(bean.getRightRateDesc());
                    uicell.tv_term_right_count.setText(bean.getTermRightDescn());
                }
                break;
                case TYPE_PLAN_CONTENT: {
                    UIPlanContentBean bean = (UIPlanContentBean) baseBean;
                    UIPlanContentCell uicell = (UIPlanContentCell) cell;
                    uicell.tv_from_to_term.setText(bean.getFromToTerm());
                    uicell.tv_yuce_cars.setText(bean.getYuceCars());
                    uicell.tv_right_number.setText(bean.getRightNumber());
                    uicell.tv_right_cars.setText(bean.getRightCars());
                    uicell.tv_right_term.setText(bean.getRightTerm());
                    // isRight chooses one of two fixed labels, coloured color_green or
                    // lotteryColorPrimary. Both branches set text and colour.
                    if (bean.isRight()) {
                        uicell.tv_right.setText("中");
                        uicell.tv_right.setTextColor(context.getResources().getColor(R.color.color_green));
                    } else {
                        uicell.tv_right.setText("挂");
                        uicell.tv_right.setTextColor(context.getResources().getColor(R.color.lotteryColorPrimary));
                    }
                }
                break;
                case TYPE_HOME_CGL: {
                    final UIHomeCglBean bean = (UIHomeCglBean) baseBean;
                    UIHomeCglCell uicell = (UIHomeCglCell) cell;
                    uicell.tv_name.setText(bean.getName());
                    uicell.tv_from_to_term.setText(bean.getFromToTerm());
                    uicell.tv_right_number.setText(bean.getRightNumber());
                    uicell.tv_success_rate.setText(bean.getSuccessRate());
                    uicell.tv_yuce_cars.setText(bean.getYuceCars());
                    // Taps anywhere in ll_root are reported to onCellViewClick.
                    uicell.bindCellViewClick(uicell.ll_root, this);
                }
                break;
                case TYPE_PAY: {
                    UIPayCell uicell = (UIPayCell) cell;
                    final UIPayBean bean = (UIPayBean) baseBean;
                    uicell.iv_logo.setBackgroundDrawable(bean.getLogo());
                    uicell.tv_name.setText(bean.getTitle());
                    uicell.tv_desc.setText(bean.getDesc());
                    // As with the other clickable cells, the bound view is the cell's root layout.
                    uicell.bindCellViewClick(uicell.ll_root, this);
                }
                break;
            }
        }
    }

    @Override
    public void onCellViewClick(View viewClicked, SLIndexPath indexPath, Object userData) {

    }

    @Override
    public String titleForHeaderInSection(SLTableView tableView, int section) {
        // Returns no title text for any section header.
        return null;
    }

    @Override
    public String titleForFooterInSection(SLTableView tableView, int section) {
        return null;
    }

    @Override
    public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
        // Returning true hides the header of every section. The matching view method returns null.
        return true;
    }

    @Override
    public boolean hiddenFooterInSection(SLTableView tableView, int section) {
        // Footers are hidden for every section in the same way.
        return true;
    }

    @Override
    public View viewForHeaderInSection(SLTableView tableView, int section) {
        return null;
    }

    @Override
    public View viewForFooterInSection(SLTableView tableView, int section) {
        return null;
    }

    @Override
    public void onBindHeaderInSection(SLTableView tableView, View header_footer, int section) {

    }

    @Override
    public void onBindFooterInSection(SLTableView tableView, View header_footer, int section) {

    }

    @Override
    public void onCellValueError(SLTableView tableView, SLIndexPath indexPath, Object data) {

    }

    /**
     * 对应{@link GridLayoutManager#setSpanSizeLookup(GridLayoutManager.SpanSizeLookup)}的getSpanSize方法
     */
    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        // Every row takes exactly one span, whatever its section or type.
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, SLIndexPath indexPath) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        // This runs only if the garbage collector finalizes the fragment. The list is cleared
        // after the superclass finalizer has run.
        super.finalize();
        dataLists.clear();
    }
}
