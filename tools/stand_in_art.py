#!/usr/bin/env python3
"""Makes the stand-in art: the app's images are not part of the sources, so each drawable the code names is one
solid vector shape of its own colour and size (painterResource and setSmallIcon only show them; no code decodes
one as a bitmap). Run from the project's root: python3 tools/stand_in_art.py src/main/res"""
import math, os, sys
RES = sys.argv[1]
# name: (width dp, height dp, shape, colour)
ART = {
 # backgrounds and pictures
 "main_background": (360, 640, "rect", "#2B1B3D"),
 "sessions_background": (360, 640, "rect", "#17323B"),
 "bg_waves": (360, 120, "top_round", "#7A2E57"),
 "screen_empty": (300, 275, "round", "#EFE4EC"),
 "bg_activity_no_media": (134, 134, "circle", "#C9B6D6"),
 "bg_playlist_no_media": (134, 134, "circle", "#B5D3E2"),
 "add__2_": (198, 169, "round", "#D9C4E8"),
 "icon_empty_playlist": (300, 200, "round", "#CDE5D6"),
 "logged_out_playlist_image": (300, 200, "round", "#F2D8C4"),
 "exercise_finished": (300, 200, "round", "#CFE8C9"),
 "more_apps": (360, 200, "round", "#D3DCF3"),
 "eguide_power_within": (122, 180, "round", "#2F5D8A"),
 "book_locked": (80, 108, "round", "#7B6A82"),
 "logo_splash": (120, 120, "circle", "#2A9D8F"),
 "logo_achievements": (134, 134, "circle", "#E0A526"),
 "ic_player_logo": (300, 300, "round", "#3E5C8A"),
 "ic_placeholder": (120, 120, "round", "#5B6B7D"),
 "ic_push_notification": (120, 120, "circle", "#8E3563"),
 "download": (84, 19, "round", "#F0F0F0"),
 "arrow__2_": (100, 3, "rect", "#FFFFFF"),
 "ic_arrow_info": (16, 40, "down", "#FFFFFF"),
 "ic_playlist_info": (120, 60, "round", "#FFFFFF"),
 # top bar and navigation
 "ic_back": (24, 24, "circle", "#F6E9F1"),
 "ic_back_primary": (24, 24, "circle", "#612143"),
 "ic_menu": (24, 24, "round", "#FFD166"),
 "ic_search_light": (24, 24, "circle", "#BDE0FE"),
 "ic_share": (24, 24, "circle", "#A0E7C5"),
 "icon_share": (46, 46, "circle", "#A0E7C5"),
 "ic_check_white": (24, 24, "circle", "#FFFFFF"),
 "ic_check_yellow": (24, 24, "circle", "#F2C94C"),
 "ic_arrow_left_white": (24, 24, "left", "#FFFFFF"),
 "ic_icon": (24, 24, "circle", "#CE93D8"),
 "icon_small": (24, 24, "circle", "#FFFFFF"),
 "ic_sessions": (24, 24, "circle", "#4DB6AC"),
 "ic_icon_playlist": (24, 24, "round", "#81D4FA"),
 "icon_playlist": (50, 50, "round", "#4FC3F7"),
 "ic_profile_fragment": (24, 24, "circle", "#F48FB1"),
 "ic_book_small": (24, 24, "round", "#A1887F"),
 "ic_note": (24, 24, "round", "#FFF59D"),
 # controls and their states
 "ic_play": (24, 24, "right", "#81C784"),
 "ic_play_1": (24, 24, "right", "#A5D6A7"),
 "ic_play_player": (55, 55, "right", "#FFFFFF"),
 "ic_pause": (55, 55, "square", "#FFB74D"),
 "ic_next": (36, 36, "right", "#B3E5FC"),
 "ic_previous": (36, 36, "left", "#B3E5FC"),
 "ic_repeat": (24, 24, "circle", "#CE93D8"),
 "ic_reorder": (24, 24, "round", "#90A4AE"),
 "ic_add": (24, 24, "circle", "#4CAF50"),
 "ic_add__to_playlist_1_": (26, 26, "round", "#80CBC4"),
 "ic_remove": (24, 24, "circle", "#E57373"),
 "ic_download": (24, 24, "circle", "#64B5F6"),
 "ic_lock": (24, 24, "round", "#ECEFF1"),
 "ic_info": (24, 24, "circle", "#64B5F6"),
 "ic_clock": (24, 24, "circle", "#B0BEC5"),
 "ic_calendar": (24, 24, "round", "#FF8A65"),
 "ic_time": (24, 24, "circle", "#FFD54F"),
 "ic_bell_white": (24, 24, "round", "#FFFFFF"),
 "ic_password_hide": (24, 24, "circle", "#9E9E9E"),
 "ic_password_show": (24, 24, "circle", "#612143"),
 "ic_facebook": (44, 44, "circle", "#1877F2"),
 "ic_google": (44, 44, "circle", "#DB4437"),
 "ic_apple": (44, 44, "circle", "#111111"),
 "ic_achievements_active": (24, 24, "circle", "#E0A526"),
 "ic_achievements_inactive": (24, 24, "circle", "#BDBDBD"),
 "ic_activity_active": (24, 24, "circle", "#4FC3F7"),
 "ic_activity_inactive": (24, 24, "circle", "#B0BEC5"),
 "star": (24, 24, "star", "#9E9E9E"),
 "star_filled": (24, 24, "star", "#FFC107"),
 "star_filled_faded": (24, 24, "star", "#E8CFA0"),
 "star_purple": (24, 24, "star", "#9C27B0"),
 "ic_star": (24, 24, "star", "#BDBDBD"),
 "ic_star_filled": (24, 24, "star", "#FFB300"),
 "ic_alert_star": (110, 110, "star", "#FFC107"),
 "ic_alert_star_white": (24, 24, "star", "#FFFFFF"),
}

def n(v): return ("%.2f" % v).rstrip("0").rstrip(".")

def path(w, h, shape):
    if shape == "rect":
        return f"M0,0H{w}V{h}H0Z"
    if shape in ("round", "top_round"):
        r = min(w, h) * 0.18
        bottom = 0 if shape == "top_round" else r
        return (f"M{n(r)},0H{n(w-r)}Q{w},0 {w},{n(r)}V{n(h-bottom)}Q{w},{h} {n(w-bottom)},{h}"
                f"H{n(bottom)}Q0,{h} 0,{n(h-bottom)}V{n(r)}Q0,0 {n(r)},0Z")
    if shape == "circle":
        r, cx, cy = min(w, h) / 2, w / 2, h / 2
        return f"M{n(cx-r)},{n(cy)}A{n(r)},{n(r)} 0 1,0 {n(cx+r)},{n(cy)}A{n(r)},{n(r)} 0 1,0 {n(cx-r)},{n(cy)}Z"
    if shape == "square":
        return f"M{n(w*.2)},{n(h*.2)}H{n(w*.8)}V{n(h*.8)}H{n(w*.2)}Z"
    if shape == "right":
        return f"M{n(w*.12)},{n(h*.06)}L{n(w*.94)},{n(h*.5)}L{n(w*.12)},{n(h*.94)}Z"
    if shape == "left":
        return f"M{n(w*.88)},{n(h*.06)}L{n(w*.06)},{n(h*.5)}L{n(w*.88)},{n(h*.94)}Z"
    if shape == "down":
        return f"M0,0H{w}L{n(w/2)},{h}Z"
    if shape == "star":
        cx, cy, ro, ri = w / 2, h * .53, min(w, h) * .5, min(w, h) * .2
        pts = []
        for i in range(10):
            r, a = (ro if i % 2 == 0 else ri), math.pi * i / 5 - math.pi / 2
            pts.append(f"{n(cx + r*math.cos(a))},{n(cy + r*math.sin(a))}")
        return "M" + "L".join(pts) + "Z"
    raise ValueError(shape)

out = os.path.join(RES, "drawable")
os.makedirs(out, exist_ok=True)
for name, (w, h, shape, colour) in sorted(ART.items()):
    with open(os.path.join(out, name + ".xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                '<!-- Stand-in art (tools/stand_in_art.py): one plain shape for an image not in the sources -->\n'
                '<vector xmlns:android="http://schemas.android.com/apk/res/android"\n'
                f'    android:width="{w}dp" android:height="{h}dp"\n'
                f'    android:viewportWidth="{w}" android:viewportHeight="{h}">\n'
                f'    <path android:fillColor="{colour}" android:pathData="{path(w, h, shape)}" />\n'
                '</vector>\n')
print(len(ART), "drawables")
